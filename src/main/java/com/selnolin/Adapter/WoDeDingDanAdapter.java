/*
 * Recycler adapter for the user's order items of LuXianM. Each row holder is a WoDeDingDanAdapterH
 * made with this context and the parent, and that holder binds the row and handles taps.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.model.LuXianM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

public class WoDeDingDanAdapter extends RecyclerAdapter<LuXianM.DataBean.ListBean> {
Context context;
    public WoDeDingDanAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder<LuXianM.DataBean.ListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new WoDeDingDanAdapterH(context,parent);
    }
}
