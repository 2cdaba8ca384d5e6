/*
 * Recycler adapter over the same ZuCheBanYouM list items as the rental list. Each holder it
 * creates is a ZuCheXQAdapterH built with the stored context and the parent, whatever the view
 * type.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.model.ZuCheBanYouM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

/**
 * 租车 详情
 */

public class ZuCheXQAdapter extends RecyclerAdapter<ZuCheBanYouM.DataBean.ListBean> {
    Context context;
    public ZuCheXQAdapter(Context context){
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder<ZuCheBanYouM.DataBean.ListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new ZuCheXQAdapterH(context,parent);
    }
}
