/*
 * Row holder for the item_xinpengyou layout that takes a plain String as its data. Binding only
 * looks up the circular image view, and a click does nothing beyond the base holder's handling.
 */
package com.selnolin.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.selnolin.MyView.CircleImageView;
import com.selnolin.hezhiyuanfang.R;
import com.selnolin.recycle.BaseViewHolder;

public class XinPengYouAdapterH extends BaseViewHolder<String> {
    Context context;
    CircleImageView img;
    public XinPengYouAdapterH(Context context, ViewGroup parent) {
        super(parent, R.layout.item_xinpengyou);
        this.context=context;
    }

    @Override
    public void setData(final String object) {
        super.setData(object);
        img=(CircleImageView)findViewById(R.id.img_xinpengyou);


    }
    @Override
    public void onItemViewClick(String object) {
        super.onItemViewClick(object);
    }
}
