/*
 * Binds one activity order row and opens HuoDongDingDanInfoActivity when it is tapped. It fills
 * the cover image, title, deadline, quantity, unit price, amount paid and an order status label.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.hezhiyuanfang.HuoDongDingDanInfoActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.LuXianM;
import com.selnolin.recycle.BaseViewHolder;

public class HuoDongDingDanAdapterH extends BaseViewHolder<LuXianM.DataBean.ListBean> {
    Context context;
    ImageView img;

    public HuoDongDingDanAdapterH(Context context, ViewGroup parent) {
        super(parent, R.layout.item_huodongdingdan);
        this.context = context;
    }

    @Override
    public void setData(LuXianM.DataBean.ListBean object) {
        super.setData(object);

        img = (ImageView) findViewById(R.id.img_zuixinhuodong);
        ImageLoader.getInstance().displayImage(object.getCover(), img);
        TextView status = (TextView) findViewById(R.id.tv_dingdanstatus);
        settext(R.id.tv_zuixinhuodong_name, object.getTitle());
        // Labels are added before the raw values. For example, num "2" and price "30" show as "x2"
        // and "¥30".
        settext(R.id.tv_zuixinhuodong_date, "截止日期：" + object.getExpire_time());
        settext(R.id.tv_num, "x" + object.getNum());
        settext(R.id.tv_zuixinhuodong_money, "¥" + object.getPrice());
        settext(R.id.tv_dingdanshifu, "实付：¥" + object.getTotal_price());


        // Status codes "1", "2" and "3" map to unpaid, paid and closed labels; any other code sets
        // no text.
        switch (object.getOrder_status()) {
            case "1": //待支付
                status.setText("待支付");
                break;

            case "2"://已支付
                status.setText("已支付");
                break;

            case "3"://已关闭
                status.setText("已关闭");
                break;
        }


    }

    /**
     * The order's id and status are both passed to the detail screen as extras.
     */
    @Override
    public void onItemViewClick(LuXianM.DataBean.ListBean object) {
        super.onItemViewClick(object);
        Intent intent = new Intent(context, HuoDongDingDanInfoActivity.class);
        intent.putExtra("id", object.getId());
        intent.putExtra("status", object.getOrder_status());
        context.startActivity(intent);
    }
}
