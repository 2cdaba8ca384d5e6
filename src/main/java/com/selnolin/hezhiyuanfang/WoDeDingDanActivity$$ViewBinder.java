/*
 * Binds the order-list screen's two views, the refreshing list and the empty-state layout, onto
 * its fields. bind looks each view up by id and fails if it is absent, and unbind clears both
 * references.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selnolin.recycle.RefreshRecyclerView;

public class WoDeDingDanActivity$$ViewBinder<T extends WoDeDingDanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.huodong_recycle, "field 'mRecyclerView'");
        target.mRecyclerView = (RefreshRecyclerView) finder.castView(view, R.id.huodong_recycle, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
        target.llScwu = (LinearLayout) finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the views be collected once the screen is gone.
        target.mRecyclerView = null;
        target.llScwu = null;
    }
}
