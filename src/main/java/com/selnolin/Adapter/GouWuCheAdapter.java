/*
 * Cart adapter whose holders are GouWuCheAdapterHb, an inner class of GouWuCheActivity. The type
 * field is stored, but onCreateBaseViewHolder reads neither it nor viewType.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.hezhiyuanfang.GouWuCheActivity;
import com.selnolin.model.GouwuChe;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

public class GouWuCheAdapter extends RecyclerAdapter<GouwuChe.DataBean.ListBean> {
    Context context;
    int type;

    public GouWuCheAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    public BaseViewHolder<GouwuChe.DataBean.ListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Creating the inner holder needs an outer GouWuCheActivity instance, supplied here by a
        // plain constructor call instead of the running screen.
        GouWuCheActivity myAddActivity = new GouWuCheActivity();
        GouWuCheActivity.GouWuCheAdapterHb addAdapterH = myAddActivity. new GouWuCheAdapterHb(context, parent);
        return addAdapterH;
    }
}
