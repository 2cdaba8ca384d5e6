/*
 * Attaches ZhangHuMingXiActivity's views after its layout is inflated: each required id is looked
 * up, cast and stored in the matching field. The title-bar text also gets a click handler that
 * calls onClick, and unbind nulls all four fields.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ZhangHuMingXiActivity$$ViewBinder<T extends ZhangHuMingXiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.huodong_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.huodong_recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    // The listener is debounced, so a double tap on the title text calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // This view is stored as a plain View, so it needs no cast step.
    view = finder.findRequiredView(source, R.id.viewx, "field 'v_iewx'");
    target.v_iewx = view;
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.llScwu = null;
    target.tvTitleRight = null;
    target.v_iewx = null;
  }
}
