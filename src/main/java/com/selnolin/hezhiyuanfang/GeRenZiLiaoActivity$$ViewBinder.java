/*
 * Binds the profile screen's avatar and four text fields by view id. Debounced taps on the avatar
 * and on four row views all go to one onClick(View), which tells them apart by the clicked view's
 * id.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.MyView.CircleImageView;

public class GeRenZiLiaoActivity$$ViewBinder<T extends com.selnolin.hezhiyuanfang.GeRenZiLiaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar is both a bound field and a click source, so its lookup message names both.
    view = finder.findRequiredView(source, R.id.geren_photo, "field 'gerenPhoto' and method 'onClick'");
    target.gerenPhoto = finder.castView(view, R.id.geren_photo, "field 'gerenPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_per_name, "field 'tvPerName'");
    target.tvPerName = finder.castView(view, R.id.tv_per_name, "field 'tvPerName'");
    view = finder.findRequiredView(source, R.id.tv_per_sex, "field 'tvPerSex'");
    target.tvPerSex = finder.castView(view, R.id.tv_per_sex, "field 'tvPerSex'");
    view = finder.findRequiredView(source, R.id.tv_per_phone, "field 'tvPerPhone'");
    target.tvPerPhone = finder.castView(view, R.id.tv_per_phone, "field 'tvPerPhone'");
    // The view id and the field name differ here; the field holds the verification-status text.
    view = finder.findRequiredView(source, R.id.tv_per_shimin, "field 'tv_renzheng'");
    target.tv_renzheng = finder.castView(view, R.id.tv_per_shimin, "field 'tv_renzheng'");
    // These four rows are only click sources and have no field; a required lookup throws if a row
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.ll_toucang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_niucheng, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shiming, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the listeners set in bind stay attached to their views.
    target.gerenPhoto = null;
    target.tvPerName = null;
    target.tvPerSex = null;
    target.tvPerPhone = null;
    target.tv_renzheng = null;
  }
}
