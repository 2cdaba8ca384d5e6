/*
 * Binds one purchased-goods order row in a RecyclerView list. It shows the cover image, name, unit
 * price, total paid and quantity, plus a status button whose text, background and text colour
 * follow is_comment. Tapping the row routes on the same is_comment value: "0" opens
 * PingJiaActivity and "1" opens PingJiaInfoActivity, both given the order id, type "1" and the
 * cover URL.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.hezhiyuanfang.PingJiaActivity;
import com.selnolin.hezhiyuanfang.PingJiaInfoActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.DingDanM;
import com.selnolin.recycle.BaseViewHolder;

public class WoDeSPPingJiaAdapterH extends BaseViewHolder<DingDanM.DataBean.ListBean> {
    Context context;
    ImageView img;
    /**
     * The context is kept for reading colours and starting activities, and the holder inflates
     * item_wodepingjiasp into the given parent.
     */
    public WoDeSPPingJiaAdapterH(Context context, ViewGroup parent) {
        super(parent, R.layout.item_wodepingjiasp);
        this.context=context;
    }

    @Override
    public void setData(final DingDanM.DataBean.ListBean object) {
        super.setData(object);
        // Views are looked up on every bind because the holder is reused for different rows as the
        // list scrolls.
        img=(ImageView)findViewById(R.id.img_item_gouwuche);
        // Empty or null cover URLs clear the image, so a recycled row does not keep what it showed
        // before.
        if (!TextUtils.isEmpty(object.getGoods_cover())) {
            ImageLoader.getInstance().displayImage(object.getGoods_cover(), img);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(img);
            img.setImageDrawable(null);
        }
        TextView status=(TextView)findViewById(R.id.tv_dingdanstatus);

        settext(R.id.tv_gouwuche_name,object.getGoods_name());
        // Values are concatenated as given with no formatting, e.g. goods_price "12.5" shows ¥12.5
        // and goods_num 3 shows x3.
        settext(R.id.tv_gouwucheqian,"¥"+object.getGoods_price());
        settext(R.id.tv_dingdanshifu,"实付：¥"+object.getTotal_price());
        settext(R.id.tv_num,"x"+object.getGoods_num());
        // A switch on a String needs is_comment to be non-null, and values other than "0" and "1"
        // change nothing here.
        switch (object.getIs_comment()) {
            //0-未评价,1-已评价
            case "0":
                status.setText("去评价");
                status.setBackgroundResource(R.drawable.btlogin);
                status.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case "1":
                status.setText("查看评价");
                status.setBackgroundResource(R.drawable.pingjiabg);
                status.setTextColor(context.getResources().getColor(R.color.black));
                break;
        }



    }
    @Override
    public void onItemViewClick(DingDanM.DataBean.ListBean object) {
        super.onItemViewClick(object);
        // Both branches pass the same extras and differ only in the target activity, so both
        // screens read the keys id, type and img.
        switch (object.getIs_comment()) {
            //0-未评价,1-已评价
            case "0":
                Intent intent=new Intent(context, PingJiaActivity.class);
                intent.putExtra("id",object.getId());
                intent.putExtra("type","1");
                intent.putExtra("img",object.getGoods_cover());
                context.startActivity(intent);
                break;
            case "1":
                Intent intent1=new Intent(context, PingJiaInfoActivity.class);
                intent1.putExtra("id",object.getId());
                intent1.putExtra("type","1");
                intent1.putExtra("img",object.getGoods_cover());
                context.startActivity(intent1);
                break;
        }
    }
}
