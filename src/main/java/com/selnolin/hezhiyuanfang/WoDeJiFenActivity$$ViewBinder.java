/*
 * Binds the title-bar right text, the refreshable list and a plain view from the layout into the
 * activity's fields. Taps on the title text go to the activity's onClick, and unbind clears all
 * three fields.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.recycle.RefreshRecyclerView;

public class WoDeJiFenActivity$$ViewBinder<T extends WoDeJiFenActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        // The debouncing listener ignores a repeat click posted before the previous one has been
        // handled. It calls onClick with no view argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.huodong_recycle, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.huodong_recycle, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.viewx, "field 'views'");
        target.views = (View) view;
    }

    @Override public void unbind(T target) {
        target.tvTitleRight = null;
        target.mRecyclerView = null;
        target.views = null;
    }
}
