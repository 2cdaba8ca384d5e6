/*
 * Binds the four view fields of TianJiaBaoMingRenActivity to views in its layout and sends clicks
 * on the title button and the type field to the activity's onClick. unbind sets the same four
 * fields back to null.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TianJiaBaoMingRenActivity$$ViewBinder<T extends TianJiaBaoMingRenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the given description if the id is absent from the
    // layout, so these ids must exist there.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    // The debouncing listener passes the clicked view on, and onClick switches on its id, so both
    // clickable views share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_zhengjianleixing, "field 'tvZhengjianleixing' and method 'onClick'");
    target.tvZhengjianleixing = finder.castView(view, R.id.tv_zhengjianleixing, "field 'tvZhengjianleixing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
  }

  @Override public void unbind(T target) {
    target.tvTitleRight = null;
    target.etName = null;
    target.tvZhengjianleixing = null;
    target.etNum = null;
  }
}
