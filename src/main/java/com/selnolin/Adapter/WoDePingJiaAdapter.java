/*
 * Recycler adapter for DingDanM order items on the review list. Each row holder is a
 * WoDePingJiaAdapterH built with this context and the parent, and that holder does the binding and
 * tap handling.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.model.DingDanM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

public class WoDePingJiaAdapter extends RecyclerAdapter<DingDanM.DataBean.ListBean> {
    Context context;
    public WoDePingJiaAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder<DingDanM.DataBean.ListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new WoDePingJiaAdapterH(context,parent);
    }
}
