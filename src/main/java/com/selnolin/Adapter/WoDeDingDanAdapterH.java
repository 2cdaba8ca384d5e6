/*
 * Binds one order to the item_wodedingdan row. It shows the customer logo, the name with a sex
 * icon, the phone number, and a day count whose label depends on the static
 * WoDeDingDanActivity.SERVICE. It also shows the paid price and a status label mapped from the
 * order status code. Tapping the phone number opens the dialer, and tapping the row opens the
 * order detail screen with the item id.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.hezhiyuanfang.WoDeDingDanActivity;
import com.selnolin.hezhiyuanfang.WoDeDingDanInfoActivity;
import com.selnolin.model.LuXianM;
import com.selnolin.recycle.BaseViewHolder;

public class WoDeDingDanAdapterH extends BaseViewHolder<LuXianM.DataBean.ListBean> {
    ImageView img;
    Context context;

    public WoDeDingDanAdapterH(Context context, ViewGroup parent){
        super(parent,R.layout.item_wodedingdan);
        this.context=context;
    }

    @Override
    public void setData(final LuXianM.DataBean.ListBean object) {
        super.setData(object);
        img=(ImageView) findViewById(R.id.img_item_dingdan);
        if (!TextUtils.isEmpty(object.getUser_logo()))
        ImageLoader.getInstance().displayImage(object.getUser_logo(), img);
        else {
            ImageLoader.getInstance().cancelDisplayTask(img);
            img.setImageDrawable(null);
        }
        TextView status=(TextView) findViewById(R.id.tv_dingdanstatus);
        TextView name=(TextView) findViewById(R.id.tv_dingdan_name);
        TextView pho=(TextView) findViewById(R.id.tv_dingdan_phone);
        settext(R.id.tv_dingdan_name,object.getName());
        settext(R.id.tv_dingdan_phone,"手机："+object.getMobile());
        // The generic service-days label is written first, then replaced when SERVICE is "1" or
        // "2". For example, SERVICE "1" with 3 days gives "租车天数：3天". Any other SERVICE keeps the
        // generic label, which has no unit suffix. A switch on a String throws
        // NullPointerException for null, so SERVICE must be non-null here.
        settext(R.id.tv_dingdan_num,"服务天数："+object.getDays());
        switch (WoDeDingDanActivity.SERVICE) {
            case "1":// 租车
                settext(R.id.tv_dingdan_num,"租车天数："+object.getDays()+"天");
                break;
            case "2":// 预约
                settext(R.id.tv_dingdan_num,"预约天数："+object.getDays()+"天");
                break;
        }
        settext(R.id.tv_dingdanshifu,"实付：¥"+object.getPrice());
        // Only codes 2, 3, 4, 6 and 7 set the status text; any other code leaves the view's
        // current text in place. The order status must be non-null for the switch.
        switch (object.getOrder_status()){
            case "2":status.setText("待开始");break;
            case "3":status.setText("进行中");break;
            case "4":status.setText("已取消");break;
            case "6":status.setText("已完成");break;
            case "7":status.setText("已评价");break;
        }

        // nav_up stays null for sex codes other than "1" and "2", and in that case the name keeps
        // whatever compound drawables it already had. Bounds are set to the minimum size because
        // setCompoundDrawables draws each drawable with the bounds it carries.
        Drawable nav_up = null;
        switch (object.getSex()) {
            case "1":
                nav_up = context.getResources().getDrawable(R.drawable.sex_boy_icon);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                break;
            case "2":
                nav_up = context.getResources().getDrawable(R.drawable.sex_girl_icon);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                break;
        }
        if (nav_up != null) {
            name.setCompoundDrawablePadding(5);
            name.setCompoundDrawables(null , null, nav_up, null);
        }
        pho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + object.getMobile())));
            }
        });
    }

    @Override
    public void onItemViewClick(LuXianM.DataBean.ListBean object) {
        super.onItemViewClick(object);
        // Unlike the product and merchant rows, this tap makes no login check before opening the
        // detail screen.
        Intent intent=new Intent(context, WoDeDingDanInfoActivity.class);
        intent.putExtra("id",object.getId());
        context.startActivity(intent);
    }
}
