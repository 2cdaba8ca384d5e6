/*
 * Recycler adapter for product items of the LuXianM model. Each row holder is a ShangPinAdapterH
 * created with this context and the parent, and that holder does the binding and click handling.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.model.LuXianM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

public class ShangPinAdapter extends RecyclerAdapter<LuXianM.DataBean.ListBean> {
    Context context;

    public ShangPinAdapter(Context context) {
        super(context);
        this.context=context;
    }
    @Override
    public BaseViewHolder<LuXianM.DataBean.ListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new ShangPinAdapterH(context,parent);
    }
}
