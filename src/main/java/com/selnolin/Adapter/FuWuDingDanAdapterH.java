/*
 * Binds one service order to a list row and opens its detail screen on tap. setData fills the
 * avatar, the name, the description, the daily price and the paid amount. It then switches on
 * order_type for the day label and category text, on order_status for the status badge, and on
 * evl_score for the number of stars. onItemViewClick passes the order id, and order_type as "tag",
 * to FuWuDingDanInfoActivity.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.hezhiyuanfang.FuWuDingDanInfoActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.DingDanM;
import com.selnolin.recycle.BaseViewHolder;

public class FuWuDingDanAdapterH extends BaseViewHolder<DingDanM.DataBean.ListBean> {

    CircleImageView img;
    Context context;

    public FuWuDingDanAdapterH(Context context, ViewGroup parent) {
        super(parent, R.layout.item_fuwudingdan);
        this.context = context;
    }

    @Override
    public void setData(DingDanM.DataBean.ListBean object) {
        super.setData(object);
        img = (CircleImageView) findViewById(R.id.img_item_zuche);
        // The image is cleared when the logo is empty, so a recycled row does not show the previous
        // order's image.
        if (!TextUtils.isEmpty(object.getUser_logo()))
            ImageLoader.getInstance().displayImage(object.getUser_logo(), img);
        else {
            ImageLoader.getInstance().cancelDisplayTask(img);
            img.setImageDrawable(null);
        }

        ImageView i1 = (ImageView) findViewById(R.id.img_star1);
        ImageView i2 = (ImageView) findViewById(R.id.img_star2);
        ImageView i3 = (ImageView) findViewById(R.id.img_star3);
        ImageView i4 = (ImageView) findViewById(R.id.img_star4);
        ImageView i5 = (ImageView) findViewById(R.id.img_star5);

        TextView status = (TextView) findViewById(R.id.tv_dingdanstatus);
        TextView cheorbanyou = (TextView) findViewById(R.id.tv_zuce);

        settext(R.id.tv_itemzuche_name, object.getReal_name());
        // The same desc value fills both the content and the type fields.
        settext(R.id.tv_itemzuche_content, object.getDesc());
        settext(R.id.tv_itemzuche_type, object.getDesc());
        // A d_price of "200" shows as "200元/天", and the paid line as "实付：¥" followed by price.
        settext(R.id.tv_fuwuqian, object.getD_price() + "元/天");
        settext(R.id.tv_dingdanshifu, "实付：¥" + object.getPrice());

        // Only "1" and "2" are handled; any other order_type leaves the day count and category
        // text from the previous bind, and a null one throws NullPointerException.
        switch (object.getOrder_type()) {
            case "1":
                settext(R.id.tv_itemzuche_num, "租车天数：" + object.getDays() + "天");
                cheorbanyou.setText("租车");
                break;
            case "2":
                settext(R.id.tv_itemzuche_num, "预约天数：" + object.getDays() + "天");
                cheorbanyou.setText("伴游");
                break;
        }


        // "4" and "5" both show a grey cancelled badge; unlisted statuses such as "1" keep the
        // badge of the previously bound order.
        switch (object.getOrder_status()) {
            case "2":
                status.setBackgroundResource(R.drawable.btlogin);
                status.setText("待开始");
                break;
            case "3":
                status.setBackgroundResource(R.drawable.btlogin);
                status.setText("进行中");
                break;
            case "4":
            case "5":
                status.setBackgroundResource(R.drawable.huibt);
                status.setText("已取消");
                break;
            case "6":
                status.setBackgroundResource(R.drawable.btlogin);
                status.setText("已完成");
                break;
            case "7":
                status.setBackgroundResource(R.drawable.btlogin);
                status.setText("已评价");
                break;
        }
        // evl_score "1" to "5" shows that many stars; INVISIBLE keeps the row width fixed. Any
        // other value, such as "0", hides all stars.
        switch (object.getEvl_score()) {
            case "1":
                i1.setVisibility(View.VISIBLE);
                i2.setVisibility(View.INVISIBLE);
                i3.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                break;
            case "2":
                i1.setVisibility(View.VISIBLE);
                i2.setVisibility(View.VISIBLE);
                i3.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                break;
            case "3":
                i1.setVisibility(View.VISIBLE);
                i2.setVisibility(View.VISIBLE);
                i3.setVisibility(View.VISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                break;
            case "4":
                i1.setVisibility(View.VISIBLE);
                i2.setVisibility(View.VISIBLE);
                i3.setVisibility(View.VISIBLE);
                i4.setVisibility(View.VISIBLE);
                i5.setVisibility(View.INVISIBLE);
                break;
            case "5":
                i1.setVisibility(View.VISIBLE);
                i2.setVisibility(View.VISIBLE);
                i3.setVisibility(View.VISIBLE);
                i4.setVisibility(View.VISIBLE);
                i5.setVisibility(View.VISIBLE);
                break;
            default:
                i1.setVisibility(View.INVISIBLE);
                i2.setVisibility(View.INVISIBLE);
                i3.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                break;
        }

    }

    @Override
    public void onItemViewClick(DingDanM.DataBean.ListBean object) {
        super.onItemViewClick(object);
        Intent intent = new Intent(context, FuWuDingDanInfoActivity.class);
        intent.putExtra("id", object.getId());
        // order_type is sent under the key "tag", next to the order id.
        intent.putExtra("tag", object.getOrder_type());
        context.startActivity(intent);

    }
}
