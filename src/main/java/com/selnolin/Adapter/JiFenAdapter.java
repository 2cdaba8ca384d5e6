/*
 * Creates one JiFenAdapterH per row for LuXianM list items, passing the adapter's context;
 * viewType is not used.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.model.LuXianM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

public class JiFenAdapter extends RecyclerAdapter<LuXianM.DataBean.ListBean> {
    Context context;

    public JiFenAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new JiFenAdapterH(context, parent);
    }
}
