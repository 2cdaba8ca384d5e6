/*
 * Looks up the recycler view and the empty-state layout by id, casts them to the field types and
 * stores them on the fragment; unbind clears both.
 */
package com.selnolin.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.recycle.RefreshRecyclerView;

public class SCShangJiaFragment$$ViewBinder<T extends SCShangJiaFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id fails here rather than leaving the field null, and the quoted text names
        // the field.
        view = finder.findRequiredView(source, R.id.dingdan_recycle, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.dingdan_recycle, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
        target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.llScwu = null;
    }
}
