/*
 * Recycler adapter for travel-note lists. It hands its context and mode tag to every YouJiAdapterH
 * it creates, so one tag value sets the layout and click behaviour of all rows in that list.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.model.LuXianM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

public class YouJiAdapter extends RecyclerAdapter<LuXianM.DataBean.ListBean> {
    Context context;
    YouJiAdapter yueAdapter;
    int tag;
    public YouJiAdapter(Context context,int tag,YouJiAdapter yueAdapter){
        super(context);
        this.context = context;
        this.tag=tag;
        this.yueAdapter=yueAdapter;
    }

    @Override
    public BaseViewHolder<LuXianM.DataBean.ListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new YouJiAdapterH(context, parent,tag);
    }
}
