/*
 * Recycler adapter over LuXianM list items that builds MingXiAdapterH rows, handing each one the
 * kept Context so a tapped row can start the detail activity.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.model.LuXianM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

public class MingXiAdapter extends RecyclerAdapter<LuXianM.DataBean.ListBean> {

    Context context;

    public MingXiAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder<LuXianM.DataBean.ListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new MingXiAdapterH(context, parent);
    }
}
