/*
 * Creates one HaoYouAdapterH per row and passes on the context and the type string, which sets
 * each row's display mode.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.model.FuJinDeRen;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

public class HaoYouAdapter extends RecyclerAdapter<FuJinDeRen.DataBean.ListBean> {

    Context context;
    String type;

    public HaoYouAdapter(Context context, String type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the same type, so all rows of one adapter share a mode.
        return new HaoYouAdapterH(context, parent, type);
    }
}
