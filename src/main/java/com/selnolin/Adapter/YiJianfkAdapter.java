/*
 * Fills a ListView feedback conversation. Each item is placed in the left or right bubble by its
 * type and shows its content text, and the logged-in user's stored logo is loaded into the row's
 * avatar.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.model.YiJianFanKuiM;
import com.selnolin.utils.PreferencesUtils;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.List;

/**
 * 意见反馈adapter
 */

public class YiJianfkAdapter extends CommonAdapter<YiJianFanKuiM.DataBean.ListBean> {
    Context context;
    public YiJianfkAdapter(Context context, int layoutId, List<YiJianFanKuiM.DataBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.context =context;
    }

    @Override
    public void convert(ViewHolder holder, YiJianFanKuiM.DataBean.ListBean item) {
        LinearLayout ll_zuo = holder.getView(R.id.ll_zuo);
        LinearLayout ll_you = holder.getView(R.id.ll_you);
        ImageView img= holder.getView(R.id.img_geren);
        // The logo is read from preferences on every bind, so a changed logo shows the next time a
        // row is drawn.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(context, "user_logo"))) {
            ImageLoader.getInstance().displayImage(PreferencesUtils.getString(context, "user_logo"), img);
        }
        // type "2" is shown on the left side, everything else on the right
       if (item.getType().equals("2")){
           ll_you.setVisibility(View.GONE);
           ll_zuo.setVisibility(View.VISIBLE);
           holder.setText(R.id.tv_yijian_zuo,item.getContent());
       }else {
           ll_you.setVisibility(View.VISIBLE);
           ll_zuo.setVisibility(View.GONE);
           holder.setText(R.id.tv_yijian_you,item.getContent());
       }
    }
}
