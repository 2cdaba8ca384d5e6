/*
 * Connects ShangJiaFragment's two @Bind fields to views in the inflated layout when
 * ButterKnife.bind runs, and clears them again on unbind.
 */
package com.selnolin.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.recycle.RefreshRecyclerView;

public class ShangJiaFragment$$ViewBinder<T extends ShangJiaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dingdan_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.dingdan_recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
  }

  /**
   * Nulling the fields lets the fragment's network callback detect, after onDestroyView, that its
   * views are gone.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.llScwu = null;
  }
}
