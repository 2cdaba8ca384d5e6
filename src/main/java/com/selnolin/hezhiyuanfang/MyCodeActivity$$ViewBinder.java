/*
 * Connects the views of a MyCodeActivity layout to the activity's fields and sends clicks on the
 * share and save rows to its onClick. bind looks up each view by id in the source, casts it to the
 * field's type and assigns it. It then attaches click listeners to the two rows. unbind clears the
 * same five fields. bind has to run before the activity reads any of these fields.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyCodeActivity$$ViewBinder<T extends MyCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error that quotes this description if the layout has no view with
    // this id, so a renamed id fails when the screen opens.
    view = finder.findRequiredView(source, R.id.img_photo, "field 'imgPhoto'");
    target.imgPhoto = finder.castView(view, R.id.img_photo, "field 'imgPhoto'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.img_erweima, "field 'imgErweima'");
    target.imgErweima = finder.castView(view, R.id.img_erweima, "field 'imgErweima'");
    view = finder.findRequiredView(source, R.id.ll_pic, "field 'llPic'");
    target.llPic = finder.castView(view, R.id.ll_pic, "field 'llPic'");
    view = finder.findRequiredView(source, R.id.ll_fenxiang, "method 'onClick'");
    // DebouncingOnClickListener drops a quick second tap, so a double tap on the share row opens
    // only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save row goes to the same onClick as the share row, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_baocun, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.imgPhoto = null;
    target.tv_content = null;
    target.tvName = null;
    target.imgErweima = null;
    target.llPic = null;
  }
}
