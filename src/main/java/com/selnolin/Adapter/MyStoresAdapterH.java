/*
 * Row holder for a list of stores. setData looks up the row's views, loads the storefront image
 * through CommonUtil, fills the name, address and a "Views:" label, and draws evl_score as stars
 * with StarUtil. A tap opens ShangJiaInfoActivity with the store id, a tag and the whole item as
 * extras.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.hezhiyuanfang.ShangJiaInfoActivity;
import com.selnolin.model.StoresM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.StarUtil;

public class MyStoresAdapterH extends BaseViewHolder<StoresM.DataBean.ListBean> {

    Context context;
    private ImageView mImgHeadItemstores;
    private TextView mTvNameItemstores;
    private LinearLayout mLayStarItemstores;
    private TextView mTvAdsItemstores;
    private TextView mTvViewsItemstores;

    public MyStoresAdapterH(Context context, ViewGroup parent) {
        super(parent, R.layout.item_mystores);
        this.context = context;
    }

    @Override
    public void setData(StoresM.DataBean.ListBean object) {
        super.setData(object);

        // The view fields are reassigned on each bind. Only the image and the star container are
        // used through these fields; the texts are set by id with settext.
        mImgHeadItemstores = (ImageView) findViewById(R.id.img_head_itemstores);
        mTvNameItemstores = (TextView) findViewById(R.id.tv_name_itemstores);
        mLayStarItemstores = (LinearLayout) findViewById(R.id.lay_star_itemstores);
        mTvAdsItemstores = (TextView) findViewById(R.id.tv_ads_itemstores);
        mTvViewsItemstores = (TextView) findViewById(R.id.tv_views_itemstores);

        CommonUtil.setimg(object.getStorefront_img(), mImgHeadItemstores);

        settext(R.id.tv_name_itemstores, object.getMer_name());
        settext(R.id.tv_ads_itemstores, object.getAddress());
        settext(R.id.tv_views_itemstores, "浏览： " + object.getLook_num());

        StarUtil.getInstance().showStat(context, mLayStarItemstores, object.getEvl_score(), 20, 5);
    }

    @Override
    public void onItemViewClick(StoresM.DataBean.ListBean object) {
        super.onItemViewClick(object);

        // The item itself goes under "shangjiainfo", so StoresM.DataBean.ListBean must be storable
        // in an Intent extra (Serializable or Parcelable); tag "1" travels with the id.
        context.startActivity(new Intent(context, ShangJiaInfoActivity.class)
                .putExtra("id", object.getId())
                .putExtra("tag", "1")
                .putExtra("shangjiainfo", object)
        );
    }
}
