/*
 * Wires the settings screen. It stores the version and cache-size text views in their fields and
 * attaches one debounced listener to each of eight rows. Every listener passes the tapped view to
 * the activity's single onClick(View), which tells the rows apart by id. All lookups are required,
 * so a layout missing any of these ids makes bind throw.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name in the last argument appears in the exception message when the id is not
    // found, which helps locate the mismatch.
    view = finder.findRequiredView(source, R.id.tv_banben, "field 'tvBanben'");
    target.tvBanben = finder.castView(view, R.id.tv_banben, "field 'tvBanben'");
    view = finder.findRequiredView(source, R.id.tv_huancun, "field 'tvhuancun'");
    target.tvhuancun = finder.castView(view, R.id.tv_huancun, "field 'tvhuancun'");
    // The clickable rows are looked up only to attach listeners and are never assigned to fields,
    // so the shared view variable is simply reused for each one.
    view = finder.findRequiredView(source, R.id.ll_xiugaimima, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhifumima, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yijianfankui, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bangzhuzhongxin, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_guanyuwomen, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qingchuhuancun, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gengxin, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tuichu, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the two stored text views are cleared, because the listener-only rows have no field to
   * reset.
   */
  @Override public void unbind(T target) {
    target.tvBanben = null;
    target.tvhuancun = null;
  }
}
