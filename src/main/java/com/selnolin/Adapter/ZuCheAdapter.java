/*
 * Recycler adapter for the car-rental list over ZuCheBanYouM list items. It stores the context and
 * gives it to a new ZuCheAdapterH for each holder, whatever the view type.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.model.ZuCheBanYouM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

/**
 * 租车
 */

public class ZuCheAdapter extends RecyclerAdapter<ZuCheBanYouM.DataBean.ListBean> {
    Context context;
    public ZuCheAdapter(Context context){
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder<ZuCheBanYouM.DataBean.ListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new ZuCheAdapterH(context,parent);
    }
}
