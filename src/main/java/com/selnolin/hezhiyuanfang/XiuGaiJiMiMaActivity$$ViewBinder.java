/*
 * Connects an activity's fields and click handling to its inflated views. bind looks up each
 * required view in source by id, casts it into the matching field on target, and gives the
 * title-right view a debounced click listener that calls target.onClick(). unbind clears the same
 * four fields so the activity no longer holds views after unbinding.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class XiuGaiJiMiMaActivity$$ViewBinder<T extends com.selnolin.hezhiyuanfang.XiuGaiJiMiMaActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The same view lookup serves both the field and the click listener, so the message names
    // both; a missing view fails here.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.et_jiumima, "field 'etJiumima'");
    target.etJiumima = finder.castView(view, R.id.et_jiumima, "field 'etJiumima'");
    view = finder.findRequiredView(source, R.id.et_xinmima, "field 'etXinmima'");
    target.etXinmima = finder.castView(view, R.id.et_xinmima, "field 'etXinmima'");
    view = finder.findRequiredView(source, R.id.et_emima, "field 'etEmima'");
    target.etEmima = finder.castView(view, R.id.et_emima, "field 'etEmima'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays attached to the view itself.
    target.tvTitleRight = null;
    target.etJiumima = null;
    target.etXinmima = null;
    target.etEmima = null;
  }
}
