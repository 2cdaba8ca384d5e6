/*
 * Recycler adapter for YongJin list records. It stores the Context given at construction and
 * passes it to each CommisionAdapterH it creates, one per item_commisionrecord row.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.model.YongJin;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

public class CommisionAdapter extends RecyclerAdapter<YongJin.DataBean.ListBean> {

    Context context;

    public CommisionAdapter(Context context) {
        super(context);
        this.context=context;
    }


    @Override
    public BaseViewHolder<YongJin.DataBean.ListBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new CommisionAdapterH(context,parent);
    }
}
