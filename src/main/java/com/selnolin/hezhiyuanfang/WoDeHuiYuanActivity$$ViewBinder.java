/*
 * Binds the member screen's views to its activity and routes its clicks. bind() looks up twelve
 * views by id, casts each to its field's type and stores it on the target. It then gives the three
 * payment-method rows and the pay button listeners that all forward to target.onClick. unbind()
 * clears only those twelve fields; the click listeners stay on their views.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WoDeHuiYuanActivity$$ViewBinder<T extends WoDeHuiYuanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_gerentime, "field 'time'");
    // castView converts to the field's declared type, for example the CircleImageView for imgUser
    // and the CheckBox for each payment box, so changing a field's type in the activity must match
    // the layout's view.
    target.time = finder.castView(view, R.id.tv_gerentime, "field 'time'");
    view = finder.findRequiredView(source, R.id.img_vip, "field 'vip'");
    target.vip = finder.castView(view, R.id.img_vip, "field 'vip'");
    view = finder.findRequiredView(source, R.id.tv_gerenname, "field 'tvGerenname'");
    target.tvGerenname = finder.castView(view, R.id.tv_gerenname, "field 'tvGerenname'");
    view = finder.findRequiredView(source, R.id.tv_gerenjibie, "field 'tvGerenjibie'");
    target.tvGerenjibie = finder.castView(view, R.id.tv_gerenjibie, "field 'tvGerenjibie'");
    view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser'");
    target.imgUser = finder.castView(view, R.id.img_user, "field 'imgUser'");
    view = finder.findRequiredView(source, R.id.list_huiyuan, "field 'listHuiyuan'");
    target.listHuiyuan = finder.castView(view, R.id.list_huiyuan, "field 'listHuiyuan'");
    view = finder.findRequiredView(source, R.id.cb_zhifubao, "field 'cbZhifubao'");
    target.cbZhifubao = finder.castView(view, R.id.cb_zhifubao, "field 'cbZhifubao'");
    view = finder.findRequiredView(source, R.id.cb_weixin, "field 'cbWeixin'");
    target.cbWeixin = finder.castView(view, R.id.cb_weixin, "field 'cbWeixin'");
    view = finder.findRequiredView(source, R.id.cb_yue, "field 'cbYue'");
    target.cbYue = finder.castView(view, R.id.cb_yue, "field 'cbYue'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvtype'");
    target.tvtype = finder.castView(view, R.id.tv_type, "field 'tvtype'");
    view = finder.findRequiredView(source, R.id.tv_gerencontent, "field 'tvcontent'");
    target.tvcontent = finder.castView(view, R.id.tv_gerencontent, "field 'tvcontent'");
    view = finder.findRequiredView(source, R.id.ll_huiyuan, "field 'llhuiyuan'");
    target.llhuiyuan = finder.castView(view, R.id.ll_huiyuan, "field 'llhuiyuan'");
    // Debouncing drops a repeated click that arrives while the previous one is still being
    // handled, which keeps a double tap on the pay button from sending two orders.
    view = finder.findRequiredView(source, R.id.ll_zhifubao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weixin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_yue, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_zhifu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.time = null;
    target.vip = null;
    target.tvGerenname = null;
    target.tvGerenjibie = null;
    target.imgUser = null;
    target.listHuiyuan = null;
    target.cbZhifubao = null;
    target.cbWeixin = null;
    target.cbYue = null;
    target.tvtype = null;
    target.tvcontent = null;
    target.llhuiyuan = null;
  }
}
