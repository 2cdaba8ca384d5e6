/*
 * Finds the refreshable review list and the empty-state layout by resource id, assigns them to the
 * activity's fields, and clears both references on unbind.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selnolin.recycle.RefreshRecyclerView;

public class MorePingJiaYJActivity$$ViewBinder<T extends com.selnolin.hezhiyuanfang.MorePingJiaYJActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws when the id is absent; the quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.huodong_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.huodong_recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.llScwu = null;
  }
}
