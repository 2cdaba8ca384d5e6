/*
 * ButterKnife binder for the fragment's two views. It finds each view by id in the inflated
 * layout, casts it and stores it in the fragment's package-visible field, then clears both fields
 * on unbind.
 */
package com.selnolin.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.recycle.RefreshRecyclerView;

public class WoDePingJiaFragment$$ViewBinder<T extends WoDePingJiaFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.dingdan_recycle, "field 'mRecyclerView'");
        target.mRecyclerView = (RefreshRecyclerView) finder.castView(view, R.id.dingdan_recycle, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
        target.llScwu = (LinearLayout) finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
    }

    @Override
    public void unbind(T target) {

        // Nulling both fields is what lets the fragment's response callback tell that its view has
        // been destroyed.
        target.mRecyclerView = null;
        target.llScwu = null;
    }
}
