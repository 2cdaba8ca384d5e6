/*
 * Binds the address list, the empty-state layout and the add button of WoDeDiZhiActivity to their
 * views, and sends clicks on the add button to the activity's no-argument onClick. unbind sets all
 * three fields back to null.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WoDeDiZhiActivity$$ViewBinder<T extends WoDeDiZhiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field named mRecyclerView is bound to the dizhi_recycle id and declared as a ListView;
    // castView casts the found view to that field type.
    view = finder.findRequiredView(source, R.id.dizhi_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.dizhi_recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
    view = finder.findRequiredView(source, R.id.tv_xinzeng, "field 'tvxinzeng' and method 'onClick'");
    target.tvxinzeng = finder.castView(view, R.id.tv_xinzeng, "field 'tvxinzeng'");
    // The clicked view is dropped because the target handler takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.llScwu = null;
    target.tvxinzeng = null;
  }
}
