package com.selnolin.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.recycle.RefreshRecyclerView;

/**
 * Binds the list and the empty panel; both ids are required in the layout.
 */
public class HuoDongFragment$$ViewBinder<T extends HuoDongFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dingdan_recycle, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.dingdan_recycle, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
        target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
    }

    @Override
    public void unbind(T target) {
        // Drops the view references when the view is destroyed.
        target.mRecyclerView = null;
        target.llScwu = null;
    }
}
