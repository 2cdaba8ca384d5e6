/*
 * Connects ZuCheXuQiuActivity's fields to its layout. bind looks up the recycler view and the
 * llScwu layout by id in the given source, casts each one and stores it in the target. unbind sets
 * both fields back to null.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selnolin.recycle.RefreshRecyclerView;

public class ZuCheXuQiuActivity$$ViewBinder<T extends ZuCheXuQiuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.huodong_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.huodong_recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.llScwu = null;
  }
}
