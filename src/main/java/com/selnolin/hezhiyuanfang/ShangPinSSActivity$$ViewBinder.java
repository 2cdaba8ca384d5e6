/*
 * Finds the search field, the flow container and the cancel button in the given source. It stores
 * the first two on the activity and sends cancel clicks to both onClick overloads. unbind clears
 * only the two stored fields.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.MyView.FlowLayout;

public class ShangPinSSActivity$$ViewBinder<T extends ShangPinSSActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_ss, "field 'etSs'");
    target.etSs = finder.castView(view, R.id.et_ss, "field 'etSs'");
    view = finder.findRequiredView(source, R.id.fl_liu, "field 'flLiu'");
    target.flLiu = finder.castView(view, R.id.fl_liu, "field 'flLiu'");
    view = finder.findRequiredView(source, R.id.tv_quxiao, "method 'onClick' and method 'onClick'");
    // The debouncing listener ignores further clicks until it re-enables itself on a posted
    // main-thread task, so a double tap does not run the handlers twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
        // The no-argument overload runs first and does nothing. The View overload then finishes
        // the activity.
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etSs = null;
    target.flLiu = null;
  }
}
