/*
 * Finds the two views that BanYouFragment marks with @Bind and assigns them to its fields. It sets
 * them back to null on unbind.
 */
package com.selnolin.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.recycle.RefreshRecyclerView;

public class BanYouFragment$$ViewBinder<T extends BanYouFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, and the description names the field in
    // the error.
    view = finder.findRequiredView(source, R.id.dingdan_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.dingdan_recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
  }

  /**
   * Runs from ButterKnife.unbind in onDestroyView, so the fragment no longer holds the destroyed
   * view tree.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.llScwu = null;
  }
}
