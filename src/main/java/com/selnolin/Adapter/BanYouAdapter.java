/*
 * Recycler adapter for ZuCheBanYouM list entries. It keeps the Context given at construction and
 * hands it, with the parent, to each new BanYouAdapterH, which inflates item_banyou and binds one
 * entry per row.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.model.ZuCheBanYouM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

public class BanYouAdapter extends RecyclerAdapter<ZuCheBanYouM.DataBean.ListBean> {

    Context context;

    public BanYouAdapter(Context context) {
        super(context);
        this.context=context;
    }


    @Override
    public BaseViewHolder<ZuCheBanYouM.DataBean.ListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new BanYouAdapterH(context,parent);
    }
}
