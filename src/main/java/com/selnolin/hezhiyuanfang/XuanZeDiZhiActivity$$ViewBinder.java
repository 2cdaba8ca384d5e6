/*
 * Binds XuanZeDiZhiActivity's title-right text, map view and current-position text to its fields
 * with ButterKnife. Taps on the title-right text and on the bt_weizi button both go to the one
 * target.onClick(View), which tells them apart by view id. bind must run before the activity
 * touches those fields, and unbind clears the same three fields.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;

public class XuanZeDiZhiActivity$$ViewBinder<T extends com.selnolin.hezhiyuanfang.XuanZeDiZhiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.tv_dangqianweizhi, "field 'tvDangqianweizhi'");
    target.tvDangqianweizhi = finder.castView(view, R.id.tv_dangqianweizhi, "field 'tvDangqianweizhi'");
    view = finder.findRequiredView(source, R.id.bt_weizi, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tvTitleRight = null;
    target.mapView = null;
    target.tvDangqianweizhi = null;
  }
}
