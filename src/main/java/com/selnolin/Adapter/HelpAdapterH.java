/*
 * Shows an activity's title in a help list row and opens WebActivity for that activity when the
 * row is tapped.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.hezhiyuanfang.WebActivity;
import com.selnolin.model.ShouYeM;
import com.selnolin.recycle.BaseViewHolder;

public class HelpAdapterH extends BaseViewHolder<ShouYeM.DataBean.ActivityBean> {
    Context context;

    public HelpAdapterH(Context context, ViewGroup parent) {
        super(parent, R.layout.item_help);
        this.context = context;
    }

    @Override
    public void setData(ShouYeM.DataBean.ActivityBean object) {
        super.setData(object);

        settext(R.id.tv_help_title,object.getTitle());

    }

    /**
     * The web screen gets tag "1" and this activity's id as extras.
     */
    @Override
    public void onItemViewClick(ShouYeM.DataBean.ActivityBean object) {
        super.onItemViewClick(object);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("tag", "1");
        intent.putExtra("id",object.getId());
        context.startActivity(intent);

    }
}
