/*
 * Wires a GouWuCheActivity's layout views into its fields and sends their clicks to its onClick.
 * bind looks up each required view in source and casts it into the matching field. For the
 * title-right text, the buy button and the select-all checkbox, it also installs a debouncing
 * listener that forwards to target.onClick. unbind clears the same four fields, so it only makes
 * sense after bind.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GouWuCheActivity$$ViewBinder<T extends GouWuCheActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method and is used in the error raised when the
    // layout lacks this id.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gouwuche_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.gouwuche_recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
    view = finder.findRequiredView(source, R.id.tv_lijigoumai, "field 'tvLijigoumai' and method 'onClick'");
    target.tvLijigoumai = finder.castView(view, R.id.tv_lijigoumai, "field 'tvLijigoumai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cb_quanxuan gets a click listener but no field; the activity fetches its static cbQuanxuan
    // itself with findViewById in init.
    view = finder.findRequiredView(source, R.id.cb_quanxuan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four bound fields are nulled; the listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitleRight = null;
    target.mRecyclerView = null;
    target.llScwu = null;
    target.tvLijigoumai = null;
  }
}
