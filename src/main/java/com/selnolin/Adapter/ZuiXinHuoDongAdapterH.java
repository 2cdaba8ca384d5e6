/*
 * Binds one ActivityBean into an item_zuixinhuodong row and opens HuoDongInfoActivity when the row
 * is tapped. setData writes the applicant count, title, price and expiry time into text views with
 * fixed Chinese labels and a yuan sign, then loads the cover image. onItemViewClick passes the
 * item's id as the "id" extra.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.hezhiyuanfang.HuoDongInfoActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.ShouYeM;
import com.selnolin.recycle.BaseViewHolder;

public class ZuiXinHuoDongAdapterH extends BaseViewHolder<ShouYeM.DataBean.ActivityBean> {

    Context context;
    ImageView img;
    public ZuiXinHuoDongAdapterH(Context context, ViewGroup parent) {
        super(parent, R.layout.item_zuixinhuodong);
        this.context = context;
    }
    @Override
    public void setData(ShouYeM.DataBean.ActivityBean object) {
        super.setData(object);
        img = (ImageView) findViewById(R.id.img_zuixinhuodong);
        // The count is wrapped in a label, so an apply_number of 12 shows as 已报名：12人.
        settext(R.id.tv_zuixinhuodong_num, "已报名："+object.getApply_number()+"人");
        settext(R.id.tv_zuixinhuodong_name, object.getTitle());
        settext(R.id.tv_zuixinhuodong_money, "¥" +object.getPrice());
        settext(R.id.tv_zuixinhuodong_date, "截止日期："+object.getExpire_time());
        // An empty cover URL clears the image, so a recycled row does not keep its previous image.
        if (!TextUtils.isEmpty(object.getCover())) {
            ImageLoader.getInstance().displayImage(object.getCover(),img);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(img);
            img.setImageDrawable(null);
        }
    }
    @Override
    public void onItemViewClick(ShouYeM.DataBean.ActivityBean object) {
        super.onItemViewClick(object);
        Intent intent=new Intent(context, HuoDongInfoActivity.class);
        // The id comes from the clicked object passed in, so it always matches the tapped row.
        intent.putExtra("id",object.getId());
        context.startActivity(intent);
    }
}
