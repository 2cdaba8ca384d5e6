/*
 * Binds the comment list's RecyclerView and SwipeRefreshLayout to PjListActivity and attaches a
 * click listener on tv_pj that calls the target's onClick(). That view is looked up only to attach
 * the listener, so unbind clears just the two stored fields. ButterKnife's
 * DebouncingOnClickListener drops repeat clicks that arrive within the same frame.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.hezhiyuanfang.R;

public class PjListActivity$$ViewBinder<T extends PjListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_fgmoods, "field 'rlvFgmoods'");
    target.rlvFgmoods = finder.castView(view, R.id.rlv_fgmoods, "field 'rlvFgmoods'");
    view = finder.findRequiredView(source, R.id.refresh_fgmoods, "field 'refreshFgmoods'");
    target.refreshFgmoods = finder.castView(view, R.id.refresh_fgmoods, "field 'refreshFgmoods'");
    // The "method 'onClick'" description names the bound method, which appears in the error raised
    // if tv_pj is absent.
    view = finder.findRequiredView(source, R.id.tv_pj, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rlvFgmoods = null;
    target.refreshFgmoods = null;
  }
}
