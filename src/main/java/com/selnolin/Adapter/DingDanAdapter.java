/*
 * Recycler adapter for DingDanM orders. It stores its Context and passes it, with the parent, to
 * each DingDanAdapterH, which binds one order per row.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.model.DingDanM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

public class DingDanAdapter extends RecyclerAdapter<DingDanM.DataBean.ListBean> {

    Context context;

    public DingDanAdapter(Context context) {
        super(context);
        this.context=context;
    }


    @Override
    public BaseViewHolder<DingDanM.DataBean.ListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new DingDanAdapterH(context,parent);
    }
}
