/*
 * Creates one HuoDongDingDanAdapterH per row, sharing the adapter's context, to display activity
 * order entries.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.model.LuXianM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

public class HuoDongDingDanAdapter extends RecyclerAdapter<LuXianM.DataBean.ListBean> {
    Context context;

    public HuoDongDingDanAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new HuoDongDingDanAdapterH(context, parent);
    }
}
