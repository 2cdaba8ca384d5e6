/*
 * Binds one merchant item to the item_shangjia row, and on tap opens either the login screen or
 * the merchant detail screen. setData loads the cover image and fills in the name and the address.
 * It writes a views line whose format depends on the shared Datas.SCSTATUS value, and sets a
 * selection marker from the item's check and visi flags. The click handler reads the stored
 * "login" preference on every tap, so login state is checked at click time rather than at bind
 * time.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.hezhiyuanfang.LoginActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.hezhiyuanfang.ShangJiaInfoActivity;
import com.selnolin.model.LuXianM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.share.Datas;
import com.selnolin.utils.PreferencesUtils;

public class ShangJiaAdapterH extends BaseViewHolder<LuXianM.DataBean.ListBean> {
    ImageView img;
    ImageView img_xuanze;
    Context context;
    public ShangJiaAdapterH(Context context , ViewGroup parent){
        super(parent,R.layout.item_shangjia);
        this.context=context;
    }

    @Override
    public void setData(final LuXianM.DataBean.ListBean object) {
        super.setData(object);
        img=(ImageView) findViewById(R.id.img_item_shangjia);
        // An empty cover URL clears the image, so a recycled row does not show the previous item's
        // image.
        if (!TextUtils.isEmpty(object.getCover()))
        ImageLoader.getInstance().displayImage(object.getCover(), img);
        else {
            ImageLoader.getInstance().cancelDisplayTask(img);
            img.setImageDrawable(null);
        }
        img_xuanze=(ImageView) findViewById(R.id.img_xuanze);

        settext(R.id.tv_itemshangjia_name,object.getMer_name());
        settext(R.id.tv_itemshangjia_add,object.getAddress());
        // With SCSTATUS 2 the line shows only the view count. With SCSTATUS 1 it is prefixed with
        // the distance: for example, distance "1.2km" and 35 views give "1.2km 浏览：35". Any other
        // SCSTATUS leaves this view's text untouched.
        if (Datas.SCSTATUS==2){
            settext(R.id.tv_itemshangjia_liulan,"浏览："+object.getLook_num());
        }
        if (Datas.SCSTATUS==1){
            settext(R.id.tv_itemshangjia_liulan,object.getDistance()+" 浏览："+object.getLook_num());
        }
        // A check of 1 shows the selected drawable, and any other value shows the unselected one.
        // Separately, a visi of 1 shows the marker, and any other value hides it with GONE.
        if (object.getCheck()==1){
            img_xuanze.setImageResource(R.drawable.redxuanzhong_2x);
        }else {
            img_xuanze.setImageResource(R.drawable.weixuan);
        }
        if (object.getVisi()==1){
            img_xuanze.setVisibility(View.VISIBLE);
        }else {
            img_xuanze.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemViewClick(final LuXianM.DataBean.ListBean object) {
        super.onItemViewClick(object);
        // A "login" preference other than 1 sends the user to LoginActivity. Otherwise the item id
        // is passed as the "id" extra to the detail screen.
        if (PreferencesUtils.getInt(context, "login")!= 1) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            Intent intent = new Intent(context, ShangJiaInfoActivity.class);
            intent.putExtra("id", object.getId());
            context.startActivity(intent);
        }


    }
}
