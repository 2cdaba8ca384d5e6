/*
 * Binds three fields of XiuGaiDangQiActivity to views in the source and routes clicks on
 * bt_shedangqi to target.onClick(). unbind clears the three fields but does not remove that click
 * listener.
 */
package com.selnolin.hezhiyuanfang;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class XiuGaiDangQiActivity$$ViewBinder<T extends XiuGaiDangQiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_trans_time_1, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_trans_time_1, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.vp_payment_check_calendar, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_payment_check_calendar, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.bt_shanchu, "field 'btshanchu'");
    target.btshanchu = finder.castView(view, R.id.bt_shanchu, "field 'btshanchu'");
    // This view is not kept in any field; it only gets the listener. DebouncingOnClickListener
    // filters rapid repeated clicks, so a double tap leads to a single onClick.
    view = finder.findRequiredView(source, R.id.bt_shedangqi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_time = null;
    target.mViewPager = null;
    target.btshanchu = null;
  }
}
