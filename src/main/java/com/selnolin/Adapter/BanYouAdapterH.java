/*
 * Binds one ZuCheBanYouM list entry to an item_banyou row: avatar, name, distance,
 * self-introduction, daily price, star rating and a nested grid of traveler images. A tap on a
 * grid image and a tap on the row both run checks on values read through PreferencesUtils. If the
 * checks pass, they open ZuCheInfoActivity for the entry's id. If a check fails, the user is sent
 * to the login, real-name or membership screen instead. Each setData call builds a new grid
 * adapter and grid listener, so both refer to the entry currently bound.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.MyView.CustomGridView;
import com.selnolin.hezhiyuanfang.App;
import com.selnolin.hezhiyuanfang.LoginActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.hezhiyuanfang.ShiMingRenZhengActivity;
import com.selnolin.hezhiyuanfang.WoDeHuiYuanActivity;
import com.selnolin.hezhiyuanfang.ZuCheInfoActivity;
import com.selnolin.model.ZuCheBanYouM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

public class BanYouAdapterH extends BaseViewHolder<ZuCheBanYouM.DataBean.ListBean> {
    Context context;

    /**
     * The Context is stored because every click path starts an activity with it, and the nested
     * grid adapter needs it to inflate its cells.
     */
    public BanYouAdapterH(Context context, ViewGroup parent) {
        super(parent, R.layout.item_banyou);
        this.context=context;
    }

    CircleImageView img;
    ImageView xuanze;
    @Override
    public void setData(final ZuCheBanYouM.DataBean.ListBean object) {
        super.setData(object);
        ImageView starImage1 = (ImageView) findViewById(R.id.img_star1);
        ImageView starImage2 = (ImageView) findViewById(R.id.img_star2);
        ImageView starImage3 = (ImageView) findViewById(R.id.img_star3);
        ImageView starImage4 = (ImageView) findViewById(R.id.img_star4);
        ImageView starImage5 = (ImageView) findViewById(R.id.img_star5);
        img = (CircleImageView) findViewById(R.id.img_item_banyou);
        // An empty or null logo falls back to the bundled ct_portrait drawable, so a reused row
        // does not keep the previous entry's avatar.
        if (!TextUtils.isEmpty(object.getUser_logo())){
            ImageLoader.getInstance().displayImage(object.getUser_logo(),img);
        }else {
            img.setImageResource(R.drawable.ct_portrait);
        }
        xuanze = (ImageView) findViewById(R.id.img_xuanze);

        settext(R.id.tv_itembanyou_name,object.getReal_name());
        if (!TextUtils.isEmpty(object.getDistance())){
            settext(R.id.tv_itembanyou_juli,object.getDistance());
        }
        settext(R.id.tv_itembanyou_content,object.getSelf_intro());
        settext(R.id.tv_itembanyou_qian,object.getPrice()+"元/天");
        CustomGridView gridView = (CustomGridView) findViewById(R.id.gv_banyou);
        // Each String from getTraveler_img() is passed to ImageLoader as the image for one
        // item_imgby cell.
        gridView.setAdapter(new CommonAdapter<String>(context,R.layout.item_imgby,object.getTraveler_img()) {
            @Override
            public void convert(ViewHolder holder, String s) {
                final ImageView iv = holder.getView(R.id.iv_pic_item_img);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.LayoutParams params = iv.getLayoutParams();
                // The width splits App.wid minus 60 across three columns, and the height is 40
                // less than the width. With App.wid at 1080 this gives (1080 - 60) / 3 = 340 by
                // 300. Integer division drops any remainder.
                params.width = (App.wid - 60) / 3;
                params.height = params.width - 40;
                iv.setLayoutParams(params);
                ImageLoader.getInstance().displayImage(s,iv);
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The checks run in a fixed order and only the first failing one acts: the login
                // flag must be 1, then is_auth must be "2", then is_vip must be "1". The literal
                // is compared against the stored string, so a missing value counts as a failed
                // check instead of throwing.
                if (PreferencesUtils.getInt(context,"login")!=1){
                    context.startActivity(new Intent(context,LoginActivity.class));
                }else if (!"2".equals(PreferencesUtils.getString(context,"is_auth"))){
                    CommonUtil.showToask(context,"请实名认证");
                    Intent intent = new Intent(context, ShiMingRenZhengActivity.class);
                    // The extra tag "one" goes to the real-name screen.
                    intent.putExtra("tag","one");
                    context.startActivity(intent);
                }else if (!"1".equals(PreferencesUtils.getString(context,"is_vip"))){
                    CommonUtil.showToask(context,"请开通vip会员");
                    context.startActivity(new Intent(context, WoDeHuiYuanActivity.class));
                }else {
                    Intent intent = new Intent(context, ZuCheInfoActivity.class);
                    intent.putExtra("tag","2");
                    // Because object is final and captured here, the listener opens the entry
                    // bound in this setData call. If the holder is reused, the next bind replaces
                    // the listener.
                    intent.putExtra("id",object.getId());
                    context.startActivity(intent);
                }
            }
        });

        Nonce.showstar(object.getEvl_score(), starImage1, starImage2, starImage3, starImage4, starImage5);
    }

    @Override
    public void onItemViewClick(ZuCheBanYouM.DataBean.ListBean object) {
        super.onItemViewClick(object);
        if (PreferencesUtils.getInt(context,"login")!=1){
            context.startActivity(new Intent(context,LoginActivity.class));
        }  else if (!"1".equals(PreferencesUtils.getString(context,"is_vip"))){
            CommonUtil.showToask(context,"请开通vip会员");
            context.startActivity(new Intent(context, WoDeHuiYuanActivity.class));
        }else {
            Intent intent = new Intent(context, ZuCheInfoActivity.class);
            intent.putExtra("tag","2");
            intent.putExtra("id",object.getId());
            context.startActivity(intent);
        }
    }
}
