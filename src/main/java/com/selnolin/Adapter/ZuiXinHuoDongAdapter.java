/*
 * Recycler adapter for ActivityBean items. It creates every row as a ZuiXinHuoDongAdapterH and
 * passes on the stored Context, so a row can start the detail screen.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.model.ShouYeM;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;

public class ZuiXinHuoDongAdapter extends RecyclerAdapter<ShouYeM.DataBean.ActivityBean> {

	Context context;

	public ZuiXinHuoDongAdapter(Context context) {
		super(context);
		this.context = context;
	}
	@Override
	public BaseViewHolder<ShouYeM.DataBean.ActivityBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
		return new ZuiXinHuoDongAdapterH(context,parent);
	}

}
