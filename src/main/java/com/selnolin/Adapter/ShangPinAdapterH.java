/*
 * Binds one product item to the item_shangpin row. setData fills in the name, the market price and
 * the shop price, makes the image a square whose side is derived from App.wid, loads the cover,
 * and strikes through the market price. A tap opens the product detail screen with the item id, or
 * opens the login screen when the stored "login" preference is not 1.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.hezhiyuanfang.App;
import com.selnolin.hezhiyuanfang.LoginActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.hezhiyuanfang.ShangPinInfoActivity;
import com.selnolin.model.LuXianM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.PreferencesUtils;

public class ShangPinAdapterH extends BaseViewHolder<LuXianM.DataBean.ListBean> {
    ImageView img;
    Context context;
    public ShangPinAdapterH(Context context, ViewGroup parent){
        super(parent,R.layout.item_shangpin);
        this.context=context;
    }

    @Override
    public void setData(LuXianM.DataBean.ListBean object) {
        super.setData(object);
        img=(ImageView) findViewById(R.id.img_shangpin);
        TextView tvyuanjia=(TextView) findViewById(R.id.tv_shangpinshou);
        settext(R.id.tv_shangpinname,object.getGoods_name());
        // Both prices are shown exactly as returned, prefixed with the yuan sign; no number
        // formatting is applied.
        settext(R.id.tv_shangpinshou,"¥"+object.getMarket_price());
        settext(R.id.tv_shangpinjiage,"¥"+object.getShop_price());
        ViewGroup.LayoutParams params2 = img.getLayoutParams();
        // Side length is App.wid minus 30dp, halved. For example, App.wid 1080 px with 30dp equal
        // to 90 px gives (1080 - 90) / 2 = 495 px. Integer division drops an odd pixel, and the
        // height is set to the width to keep the cell square.
        params2.width = (App.wid - CommonUtil.dip2px(context, 30.0)) / 2;
        params2.height = params2.width;
        img.setLayoutParams(params2);
        // An empty cover URL clears whatever image the recycled view already had.
        if (!TextUtils.isEmpty(object.getGoods_cover()))
        ImageLoader.getInstance().displayImage(object.getGoods_cover(), img);
        else {
            ImageLoader.getInstance().cancelDisplayTask(img);
            img.setImageDrawable(null);
        }
        // Applies the strike-through to the market price text view, marking it as the former
        // price.
        tvyuanjia.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG );//中划线
    }

    @Override
    public void onItemViewClick(LuXianM.DataBean.ListBean object) {
        super.onItemViewClick(object);
        // A "login" preference other than 1 opens LoginActivity instead of the product detail
        // screen.
        if (PreferencesUtils.getInt(context, "login")!= 1) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            Intent intent=new Intent(context, ShangPinInfoActivity.class);
            intent.putExtra("id",object.getId());
            context.startActivity(intent);
        }
    }
}
