/*
 * Stores the review list's recycler view and empty-state layout in the target activity's fields,
 * failing in findRequiredView if either id is absent. unbind clears both references.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selnolin.recycle.RefreshRecyclerView;

public class ShangPinPingJiaListActivity$$ViewBinder<T extends ShangPinPingJiaListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.huodong_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.huodong_recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
  }

  /**
   * Only these two fields need clearing, because no click handlers are bound here.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.llScwu = null;
  }
}
