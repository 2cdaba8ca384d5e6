/*
 * Connects ShanChuDangQiActivity to its layout. bind looks up four required views by id and casts
 * each into the matching activity field. It also gives the title's right-hand text a debouncing
 * listener that calls the activity's onClick. unbind sets the same four fields back to null, so
 * the activity no longer holds the views.
 */
package com.selnolin.hezhiyuanfang;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShanChuDangQiActivity$$ViewBinder<T extends ShanChuDangQiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what the error names if this required view is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_trans_time_1, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_trans_time_1, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.vp_payment_check_calendar, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_payment_check_calendar, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_dangqi, "field 'tvDangqi'");
    target.tvDangqi = finder.castView(view, R.id.tv_dangqi, "field 'tvDangqi'");
  }

  @Override public void unbind(T target) {
    target.tvTitleRight = null;
    target.tv_time = null;
    target.mViewPager = null;
    target.tvDangqi = null;
  }
}
