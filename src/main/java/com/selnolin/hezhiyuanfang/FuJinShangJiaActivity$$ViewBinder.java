/*
 * Binds the nearby-merchant screen's views to its fields. bind looks up each required view by id
 * in source and casts it into the matching field of target. It also gives both title icons a
 * debouncing click listener that forwards to target.onClick. unbind clears the same five fields so
 * the target no longer holds the views.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;

public class FuJinShangJiaActivity$$ViewBinder<T extends com.selnolin.hezhiyuanfang.FuJinShangJiaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etss, "field 'et_ss'");
    target.et_ss = finder.castView(view, R.id.etss, "field 'et_ss'");
    view = finder.findRequiredView(source, R.id.llvp, "field 'll_vp'");
    target.ll_vp = finder.castView(view, R.id.llvp, "field 'll_vp'");
    // The description names both the field and the onClick method, so a failed required lookup
    // reports everything that depended on this view; the same view object then gets the listener.
    view = finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth' and method 'onClick'");
    target.imgTitleRigth = finder.castView(view, R.id.img_title_rigth, "field 'imgTitleRigth'");
    // DebouncingOnClickListener ignores a click that arrives while the previous one is still being
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_title_rigth1, "field 'imgTitleRigth1' and method 'onClick'");
    target.imgTitleRigth1 = finder.castView(view, R.id.img_title_rigth1, "field 'imgTitleRigth1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mapfujin, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapfujin, "field 'mapView'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.et_ss = null;
    target.ll_vp = null;
    target.imgTitleRigth = null;
    target.imgTitleRigth1 = null;
    target.mapView = null;
  }
}
