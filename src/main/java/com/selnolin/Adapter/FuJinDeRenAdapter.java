/*
 * Recycler adapter for FuJinDeRen list entries. Besides the Context, it keeps a type string fixed
 * at construction and passes both, with the parent, to every FuJinDeRenAdapterH it creates.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.model.FuJinDeRen;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

public class FuJinDeRenAdapter extends RecyclerAdapter<FuJinDeRen.DataBean.ListBean> {
    Context context;
    String type;

    public FuJinDeRenAdapter(Context context,String type) {
        super(context);
        this.context=context;
        this.type=type;
    }


    @Override
    public BaseViewHolder<FuJinDeRen.DataBean.ListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new FuJinDeRenAdapterH(context,parent,type);
    }
}
