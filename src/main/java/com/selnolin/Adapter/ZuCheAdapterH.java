/*
 * Binds one car-rental provider row: avatar, name, distance, self-introduction, daily price,
 * description and a five-star rating from evl_score. A tap requires the stored login flag and then
 * a stored is_vip of "1" to open ZuCheInfoActivity with the provider id and tag "1". Non-VIP users
 * get a toast and the membership screen instead.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.hezhiyuanfang.LoginActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.hezhiyuanfang.WoDeHuiYuanActivity;
import com.selnolin.hezhiyuanfang.ZuCheInfoActivity;
import com.selnolin.model.ZuCheBanYouM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.Nonce;
import com.selnolin.utils.PreferencesUtils;

/**
 * 租车
 */

public class ZuCheAdapterH extends BaseViewHolder<ZuCheBanYouM.DataBean.ListBean> {
    Context context;
    CircleImageView img;
    ImageView xuanze;
    public ZuCheAdapterH(Context context, ViewGroup parent) {
        super(parent, R.layout.item_zuche);
        this.context=context;
    }

    @Override
    public void setData(final ZuCheBanYouM.DataBean.ListBean object) {
        super.setData(object);
        // All binding sits in one try, so any exception, such as a missing view or a failing
        // getter, is logged and leaves the rest of the row as it was.
        try {
            img=(CircleImageView)findViewById(R.id.img_item_zuche);
            xuanze=(ImageView)findViewById(R.id.img_xuanze);
            // An empty or missing avatar URL cancels any pending load and clears the view, so a
            // reused row does not keep another provider's picture.
            if (!TextUtils.isEmpty(object.getUser_logo())) {

                ImageLoader.getInstance().displayImage(object.getUser_logo(), img);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(img);
                img.setImageDrawable(null);
            }
            ImageView lvj_img1 = (ImageView) findViewById(R.id.img_star1);
            ImageView lvj_img2 = (ImageView) findViewById(R.id.img_star2);
            ImageView lvj_img3 = (ImageView) findViewById(R.id.img_star3);
            ImageView lvj_img4 = (ImageView) findViewById(R.id.img_star4);
            ImageView lvj_img5 = (ImageView) findViewById(R.id.img_star5);

            settext(R.id.tv_itemzuche_name,object.getReal_name());
            settext(R.id.tv_itemzuche_juli,object.getDistance());
            settext(R.id.tv_itemzuche_content,object.getSelf_intro());
            // The price is joined with the per-day suffix as given, e.g. price "200" shows 200元/天.
            settext(R.id.tv_itemzuche_qian,object.getPrice()+"元/天");
            settext(R.id.tv_itemzuche_type,object.getDesc());
            // The score and the five star views, first to fifth, are handed together to
            // Nonce.showstar.
            Nonce.showstar(object.getEvl_score(), lvj_img1, lvj_img2, lvj_img3, lvj_img4, lvj_img5);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onItemViewClick(ZuCheBanYouM.DataBean.ListBean object) {
        super.onItemViewClick(object);
        // Login is checked before VIP status, so a logged-out user is sent to login even if is_vip
        // is still stored as "1".
        if (PreferencesUtils.getInt(context, "login") != 1) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            // The intent carries the provider id and tag "1", and any is_vip value other than "1",
            // including null, takes the membership path.
            if ("1".equals(PreferencesUtils.getString(context,"is_vip"))){
                Intent intent=new Intent(context, ZuCheInfoActivity.class);
                intent.putExtra("id",object.getId());
                intent.putExtra("tag","1");
                context.startActivity(intent);
            }else {
                CommonUtil.showToask(context,"请开通vip会员");
                context.startActivity(new Intent(context, WoDeHuiYuanActivity.class));
            }

        }
    }
}
