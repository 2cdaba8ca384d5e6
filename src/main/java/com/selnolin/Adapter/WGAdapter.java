/*
 * Recycler adapter for work-group entries of WorkList. Each row is a WGAdapterH holder built with
 * this context. The type value given to the constructor is stored, and the one-argument
 * constructor passes 0.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.model.WorkList;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

public class WGAdapter extends RecyclerAdapter<WorkList.DataBean.FlockListBean> {
    Context context;
    int type=0;
    public WGAdapter(Context context, int type) {
        super(context);
        this.context=context;
        this.type=type;
    }

    public WGAdapter(Context context) {
        this(context, 0);
    }

    @Override
    public BaseViewHolder<WorkList.DataBean.FlockListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new WGAdapterH(context,parent);
    }
}
