/*
 * Binds FaBuYouJiActivity's submit label, title and content inputs, and image grid from the layout
 * onto the target's fields. The submit label is both stored and given a debouncing click listener
 * that calls target.onClick(). unbind nulls the four fields but leaves the listener attached.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FaBuYouJiActivity$$ViewBinder<T extends FaBuYouJiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, so bind fails if this id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.et_biaoti, "field 'etBiaoti'");
    target.etBiaoti = finder.castView(view, R.id.et_biaoti, "field 'etBiaoti'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.griview_maifang, "field 'griviewMaifang'");
    target.griviewMaifang = finder.castView(view, R.id.griview_maifang, "field 'griviewMaifang'");
  }

  @Override public void unbind(T target) {
    target.tvTitleRight = null;
    target.etBiaoti = null;
    target.etContent = null;
    target.griviewMaifang = null;
  }
}
