/*
 * Recycler adapter for GroupInfo members. It stores the Context passed in and gives it, with the
 * parent, to each new ChatGroupAdapterH, which binds one member per row.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.model.GroupInfo;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

public class ChatGroupAdapter extends RecyclerAdapter<GroupInfo.DataBean.MembersBean> {

    Context context;

    public ChatGroupAdapter(Context context) {
        super(context);
        this.context=context;
    }


    @Override
    public BaseViewHolder<GroupInfo.DataBean.MembersBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new ChatGroupAdapterH(context,parent);
    }
}
