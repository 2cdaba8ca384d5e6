/*
 * Binds TiXianActivity's five input and label fields and sends clicks on img_de and bt_tixian to
 * its onClick through debouncing listeners. unbind nulls those five fields. bind has to run before
 * the fields are used, as the activity does in onCreate.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TiXianActivity$$ViewBinder<T extends TiXianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_zhanghao, "field 'etZhanghao'");
    target.etZhanghao = finder.castView(view, R.id.et_zhanghao, "field 'etZhanghao'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_qian, "field 'etQian'");
    target.etQian = finder.castView(view, R.id.et_qian, "field 'etQian'");
    view = finder.findRequiredView(source, R.id.tv_yue, "field 'tvYue'");
    target.tvYue = finder.castView(view, R.id.tv_yue, "field 'tvYue'");
    view = finder.findRequiredView(source, R.id.tv_zhu, "field 'tvZhu'");
    target.tvZhu = finder.castView(view, R.id.tv_zhu, "field 'tvZhu'");
    // img_de and bt_tixian are bound for clicks only, so they have no field and unbind leaves them
    // alone.
    view = finder.findRequiredView(source, R.id.img_de, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_tixian, "method 'onClick'");
    // Debouncing keeps a quick double tap on the submit button from opening two password dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etZhanghao = null;
    target.etUsername = null;
    target.etQian = null;
    target.tvYue = null;
    target.tvZhu = null;
  }
}
