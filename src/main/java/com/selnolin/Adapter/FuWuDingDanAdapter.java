/*
 * Recycler adapter for service-order rows; every holder is a FuWuDingDanAdapterH built with this
 * adapter's context, whatever the view type.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.model.DingDanM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

public class FuWuDingDanAdapter extends RecyclerAdapter<DingDanM.DataBean.ListBean> {

    Context context;

    public FuWuDingDanAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder<DingDanM.DataBean.ListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new FuWuDingDanAdapterH(context, parent);
    }
}
