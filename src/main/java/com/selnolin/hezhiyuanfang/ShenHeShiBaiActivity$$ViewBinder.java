/*
 * Binds the status text, the reason text and the reapply button from the source onto the activity.
 * The button is wired through a debouncing listener to the activity's no-argument onClick. unbind
 * nulls all three fields so the activity stops holding the views.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShenHeShiBaiActivity$$ViewBinder<T extends ShenHeShiBaiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws if the id is absent from the source, naming the field in its
    // message.
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvstatus'");
    target.tvstatus = finder.castView(view, R.id.tv_status, "field 'tvstatus'");
    view = finder.findRequiredView(source, R.id.tv_yuanyin, "field 'tvYuanyin'");
    target.tvYuanyin = finder.castView(view, R.id.tv_yuanyin, "field 'tvYuanyin'");
    view = finder.findRequiredView(source, R.id.bt_shenhe, "field 'btShenhe' and method 'onClick'");
    target.btShenhe = finder.castView(view, R.id.bt_shenhe, "field 'btShenhe'");
    // The listener is set on the found view, the same object that was cast into btShenhe.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvstatus = null;
    target.tvYuanyin = null;
    target.btShenhe = null;
  }
}
