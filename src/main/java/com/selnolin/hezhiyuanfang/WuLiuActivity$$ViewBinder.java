/*
 * Binds the tracking screen's views into a WuLiuActivity. bind finds each required view by id
 * through the finder and casts it into the matching field: the carrier label, the waybill label
 * and the list. unbind sets those three fields back to null, and no click listeners are attached.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class WuLiuActivity$$ViewBinder<T extends com.selnolin.hezhiyuanfang.WuLiuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wuliuName, "field 'wuliuName'");
    target.wuliuName = finder.castView(view, R.id.wuliuName, "field 'wuliuName'");
    view = finder.findRequiredView(source, R.id.tv_yundanNumber, "field 'tvYundanNumber'");
    target.tvYundanNumber = finder.castView(view, R.id.tv_yundanNumber, "field 'tvYundanNumber'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.wuliuName = null;
    target.tvYundanNumber = null;
    target.listview = null;
  }
}
