/*
 * Binds one product review to a row: the avatar, the stars from goods_rank drawn by
 * Nonce.showstar, the nickname, the content, the time and a grid of review images. Every bind
 * installs a new CommonAdapter over getImgs, so the grid always reflects the current review rather
 * than a recycled one.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.MyView.CustomGridView;
import com.selnolin.hezhiyuanfang.App;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.ShangPinPingJiaList;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.utils.Nonce;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

public class GoodsPingJiaAdapterH extends BaseViewHolder<ShangPinPingJiaList.DataBean.ListBean> {

    CircleImageView img;
    Context context;

    public GoodsPingJiaAdapterH(Context context, ViewGroup parent) {
        super(parent, R.layout.item_shangpinpingjia);
        this.context = context;
    }

    @Override
    public void setData(ShangPinPingJiaList.DataBean.ListBean s) {
        super.setData(s);
        // This local shadows the img field, which is never assigned.
        CircleImageView img = (CircleImageView) findViewById(R.id.img_photo);
        if (!TextUtils.isEmpty(s.getUser_logo())) ImageLoader.getInstance().displayImage(s.getUser_logo(), img);
        else {
            ImageLoader.getInstance().cancelDisplayTask(img);
            img.setImageDrawable(null);
        }
        ImageView i1 = (ImageView) findViewById(R.id.img_star1);
        ImageView i2 = (ImageView) findViewById(R.id.img_star2);
        ImageView i3 = (ImageView) findViewById(R.id.img_star3);
        ImageView i4 = (ImageView) findViewById(R.id.img_star4);
        ImageView i5 = (ImageView) findViewById(R.id.img_star5);
        Nonce.showstar(s.getGoods_rank(),i1,i2,i3,i4,i5);
        settext(R.id.tv_name,s.getUser_nickname());
        settext(R.id.tv_content,s.getContent());
        settext(R.id.tv_time,s.getCreate_time());
        CustomGridView gridView = (CustomGridView)findViewById(R.id.gv);
        gridView.setAdapter(new CommonAdapter<String>(context,R.layout.item_img,s.getImgs()) {
            @Override
            public void convert(ViewHolder viewHolder, String o) {
                ImageView iv = viewHolder.getView(R.id.iv_pic_item_img);
                ImageView imageView = viewHolder.getView(R.id.iv_pic_item_del);
                // The delete overlay from item_img is hidden because this grid only displays
                // images.
                imageView.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = iv.getLayoutParams();
                // Four square cells per row from the width in App.wid minus 60 px: with wid 1080,
                // (1080 - 60) / 4 = 255 px per side, using integer division.
                params.width = (App.wid - 60) / 4;
                params.height = params.width;
                iv.setLayoutParams(params);
                ImageLoader.getInstance().displayImage(o,iv);
            }
        });
    }

    @Override
    public void onItemViewClick(ShangPinPingJiaList.DataBean.ListBean object) {
        // Tapping a review adds no behaviour beyond the base holder.
        super.onItemViewClick(object);
    }
}
