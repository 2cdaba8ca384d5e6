/*
 * Recycler adapter over LuXianM list items whose holders are LuXianAdapterH rows; it keeps the
 * Context so each new holder can start activities from its click handler.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.model.LuXianM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

public class LuXianAdapter extends RecyclerAdapter<LuXianM.DataBean.ListBean> {

    Context context;

    public LuXianAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder<LuXianM.DataBean.ListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new LuXianAdapterH(context, parent);
    }
}
