/*
 * Recycler adapter over StoresM list items whose holders are MyStoresAdapterH rows; each holder
 * gets the kept Context for star drawing and for starting the store detail screen.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.model.StoresM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

public class MyStoresAdapter extends RecyclerAdapter<StoresM.DataBean.ListBean> {

    Context context;

    public MyStoresAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder<StoresM.DataBean.ListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new MyStoresAdapterH(context, parent);
    }

}
