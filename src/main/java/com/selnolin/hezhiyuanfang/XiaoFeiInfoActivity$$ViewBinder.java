/*
 * Wires the six text fields of XiaoFeiInfoActivity to their views in the given source, and unbind
 * clears those fields again.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class XiaoFeiInfoActivity$$ViewBinder<T extends XiaoFeiInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup goes by view id; the quoted field name is the label ButterKnife puts in the
    // error it raises when the view is missing. castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_leixing, "field 'tvLeixing'");
    target.tvLeixing = finder.castView(view, R.id.tv_leixing, "field 'tvLeixing'");
    view = finder.findRequiredView(source, R.id.tv_zhichu, "field 'tvZhichu'");
    target.tvZhichu = finder.castView(view, R.id.tv_zhichu, "field 'tvZhichu'");
    view = finder.findRequiredView(source, R.id.tv_xiaofei, "field 'tvXiaofei'");
    target.tvXiaofei = finder.castView(view, R.id.tv_xiaofei, "field 'tvXiaofei'");
    view = finder.findRequiredView(source, R.id.tv_zhifu, "field 'tvZhifu'");
    target.tvZhifu = finder.castView(view, R.id.tv_zhifu, "field 'tvZhifu'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_yue, "field 'tvYue'");
    target.tvYue = finder.castView(view, R.id.tv_yue, "field 'tvYue'");
  }

  /**
   * Setting the fields to null drops the activity's references to views from the layout it was
   * bound to.
   */
  @Override public void unbind(T target) {
    target.tvLeixing = null;
    target.tvZhichu = null;
    target.tvXiaofei = null;
    target.tvZhifu = null;
    target.tvTime = null;
    target.tvYue = null;
  }
}
