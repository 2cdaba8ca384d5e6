/*
 * Fills XuanRiQIActivity's date-label and pager fields from views found by id in source, failing
 * if either is absent. unbind sets both fields back to null.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class XuanRiQIActivity$$ViewBinder<T extends com.selnolin.hezhiyuanfang.XuanRiQIActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_trans_time_1, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_trans_time_1, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.vp_payment_check_calendar, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_payment_check_calendar, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tv_time = null;
    target.mViewPager = null;
  }
}
