/*
 * Binds the pending-activity-order payment screen's views for ButterKnife. bind finds each
 * required view by id through the finder, casts six of them into the target's fields, and sends
 * clicks from four views to the target's single onClick, which tells them apart by view id. unbind
 * only nulls the six stored fields; the click listeners it set stay on the views.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HuoDongDaiZhiActivity$$ViewBinder<T extends com.selnolin.hezhiyuanfang.HuoDongDaiZhiActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the finder's error message if this required id is not in
    // the layout, so binding fails at once rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_zhifu, "field 'tvzhifu' and method 'onClick'");
    target.tvzhifu = finder.castView(view, R.id.tv_zhifu, "field 'tvzhifu'");
    // A DebouncingOnClickListener drops rapid repeated clicks, so a double tap on the pay button
    // does not start two payment requests.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.cb_zhifubao, "field 'cbZhifubao'");
    target.cbZhifubao = finder.castView(view, R.id.cb_zhifubao, "field 'cbZhifubao'");
    view = finder.findRequiredView(source, R.id.cb_weixin, "field 'cbWeixin'");
    target.cbWeixin = finder.castView(view, R.id.cb_weixin, "field 'cbWeixin'");
    view = finder.findRequiredView(source, R.id.cb_yue, "field 'cbYue'");
    target.cbYue = finder.castView(view, R.id.cb_yue, "field 'cbYue'");
    view = finder.findRequiredView(source, R.id.tv_zongjine, "field 'tvZongjine'");
    target.tvZongjine = finder.castView(view, R.id.tv_zongjine, "field 'tvZongjine'");
    // The three payment-method rows are bound only for clicks and never stored, so unbind has no
    // field to clear for them.
    view = finder.findRequiredView(source, R.id.ll_zhifubao, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_weixin, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_zhifu_yue, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared, so the target must not touch these views after unbind.
   */
  @Override public void unbind(T target) {
    target.tvzhifu = null;
    target.tvTime = null;
    target.cbZhifubao = null;
    target.cbWeixin = null;
    target.cbYue = null;
    target.tvZongjine = null;
  }
}
