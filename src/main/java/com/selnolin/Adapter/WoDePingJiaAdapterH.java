/*
 * Binds one DingDanM order to the item_wodepingjia review row. setData shows the user logo, real
 * name, price and paid price. It also puts the description in two views, of which the order type
 * decides the visible one, and shows a day count labelled by that type. A status button is styled
 * by is_comment. On tap, the same is_comment value chooses the target: "0" opens PingJiaActivity
 * and "1" opens PingJiaInfoActivity, each given the item id, type "2" and the logo URL.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.hezhiyuanfang.PingJiaActivity;
import com.selnolin.hezhiyuanfang.PingJiaInfoActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.DingDanM;
import com.selnolin.recycle.BaseViewHolder;

public class WoDePingJiaAdapterH extends BaseViewHolder<DingDanM.DataBean.ListBean> {
    CircleImageView img;
    Context context;

    public WoDePingJiaAdapterH(Context context, ViewGroup parent){
        super(parent,R.layout.item_wodepingjia);
        this.context=context;
    }

    @Override
    public void setData(final DingDanM.DataBean.ListBean object) {
        super.setData(object);
        img=(CircleImageView) findViewById(R.id.img_item_zuche);
        if (!TextUtils.isEmpty(object.getUser_logo()))
        ImageLoader.getInstance().displayImage(object.getUser_logo(), img);
        else {
            ImageLoader.getInstance().cancelDisplayTask(img);
            img.setImageDrawable(null);
        }
        TextView status=(TextView) findViewById(R.id.tv_dingdanstatus);
        TextView con=(TextView) findViewById(R.id.tv_itemzuche_content);
        TextView ty=(TextView) findViewById(R.id.tv_itemzuche_type);
        settext(R.id.tv_itemzuche_name,object.getReal_name());
        settext(R.id.tv_fuwuqian,"¥"+object.getPrice());
        // Both description views receive the same text, and the order-type switch below decides
        // which one is visible.
        settext(R.id.tv_itemzuche_content,object.getDesc());
        settext(R.id.tv_itemzuche_type,object.getDesc());
        settext(R.id.tv_dingdanshifu,"实付：¥"+object.getD_price());

        // Each type shows its own view and hides the other, so a recycled row shows only one.
        switch (object.getOrder_type()){
            case "1":
                con.setVisibility(View.VISIBLE);
                ty.setVisibility(View.GONE);
                settext(R.id.tv_itemzuche_num,"租车天数："+object.getDays()+"天");
                break;
            // For example, type "2" with 4 days shows the second view and "预约天数：4天". A type other
            // than "1" or "2" leaves both visibilities and the day text as they were. The type
            // must be non-null, because a switch on a String throws for null.
            case "2":
                ty.setVisibility(View.VISIBLE);
                con.setVisibility(View.GONE);
                settext(R.id.tv_itemzuche_num,"预约天数："+object.getDays()+"天");
                break;
        }

        // "0" shows "去评价" on the btlogin background with white text, taken from com.just.library's
        // resources. "1" shows "查看评价" on pingjiabg with black text. Other values leave the
        // button's text and style unchanged.
        switch (object.getIs_comment()){
            case "0":status.setText("去评价");
                status.setBackgroundResource(R.drawable.btlogin);
                status.setTextColor(context.getResources().getColor(com.just.library.R.color.white));
                break;
            case "1":status.setText("查看评价");
                status.setBackgroundResource(R.drawable.pingjiabg);
                status.setTextColor(context.getResources().getColor(R.color.black));
                break;
        }
    }

    @Override
    public void onItemViewClick(DingDanM.DataBean.ListBean object) {
        super.onItemViewClick(object);
        // Values other than "0" and "1" make the tap do nothing. A null is_comment throws from the
        // String switch.
        switch (object.getIs_comment()){
            case "0":
               Intent intent=new Intent(context, PingJiaActivity.class);
                intent.putExtra("id",object.getId());
                intent.putExtra("type","2");
                intent.putExtra("img",object.getUser_logo());
               context.startActivity(intent);
                break;
            case "1":
                Intent intent2=new Intent(context, PingJiaInfoActivity.class);
                intent2.putExtra("id",object.getId());
                intent2.putExtra("type","2");
                intent2.putExtra("img",object.getUser_logo());
                context.startActivity(intent2);
                break;
        }

    }
}
