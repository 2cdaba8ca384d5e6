/*
 * Row holder for a route list. setData binds the title, view count, creation time and cover image.
 * onItemViewClick picks the next screen from the stored login state, the item's member-only flag
 * and the stored VIP flag. Both flags are read from PreferencesUtils under the keys "login" and
 * "is_vip"; this class only reads them.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.hezhiyuanfang.LoginActivity;
import com.selnolin.hezhiyuanfang.LuXianInfoActivity;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.hezhiyuanfang.WoDeHuiYuanActivity;
import com.selnolin.model.LuXianM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.PreferencesUtils;

public class LuXianAdapterH extends BaseViewHolder<LuXianM.DataBean.ListBean> {

    ImageView img;
    Context context;

    public LuXianAdapterH(Context context, ViewGroup parent) {
        super(parent, R.layout.item_luxian);
        this.context = context;
    }

    @Override
    public void setData(final LuXianM.DataBean.ListBean object) {
        super.setData(object);

        img = (ImageView) findViewById(R.id.img_luxian);

        settext(R.id.tv_luxianname, object.getTitle());
        settext(R.id.tv_luxianliulan, object.getLook_num());
        settext(R.id.tv_luxiantime, object.getCreate_time());

        // The image is cleared when there is no cover, so a reused row does not keep the previous
        // route's picture.
        if (!TextUtils.isEmpty(object.getCover())) {
            ImageLoader.getInstance().displayImage(object.getCover(), img);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(img);
            img.setImageDrawable(null);
        }
    }

    @Override
    public void onItemViewClick(LuXianM.DataBean.ListBean object) {
        super.onItemViewClick(object);

        // Any login value other than 1 opens LoginActivity, and nothing else happens on that tap.
        if (PreferencesUtils.getInt(context, "login") != 1) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            // Only items with is_must_member "1" get the VIP check. If the stored is_vip is not
            // exactly "1", the user sees a toast asking them to open VIP membership and is sent to
            // WoDeHuiYuanActivity instead of the route.
            if ("1".equals(object.getIs_must_member())) {
                if (!"1".equals(PreferencesUtils.getString(context, "is_vip"))) {
                    CommonUtil.showToask(context, "请开通vip会员");
                    context.startActivity(new Intent(context, WoDeHuiYuanActivity.class));
                } else {
                    Intent intent = new Intent(context, LuXianInfoActivity.class);
                    intent.putExtra("id", object.getId());
                    context.startActivity(intent);
                }
            } else {
                // Routes open to everyone open LuXianInfoActivity with the item id under the "id"
                // extra, the same extra the VIP branch passes.
                Intent intent = new Intent(context, LuXianInfoActivity.class);
                intent.putExtra("id", object.getId());
                context.startActivity(intent);
            }
        }
    }
}
