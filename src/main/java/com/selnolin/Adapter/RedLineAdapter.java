/*
 * Recycler adapter over HongXianM list items whose holders are RedLineAdapterH rows. The type
 * given to the constructor, 0 when omitted, is passed to every holder and decides how rows look
 * and react.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.model.HongXianM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

public class RedLineAdapter extends RecyclerAdapter<HongXianM.DataBean.ListBean> {

    Context context;
    int type = 0;

    public RedLineAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    public RedLineAdapter(Context context) {
        this(context, 0);
    }

    @Override
    public BaseViewHolder<HongXianM.DataBean.ListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new RedLineAdapterH(context, parent, type);
    }
}
