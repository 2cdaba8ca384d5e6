/*
 * Connects a BaoMingListActivity's views to its fields. bind finds each required view by id in the
 * source and casts it into the target field. It also gives the sign-up button a debounced listener
 * that calls target.onClick(). unbind nulls the same three fields, so the activity stops holding
 * the views.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.recycle.RefreshRecyclerView;

public class BaoMingListActivity$$ViewBinder<T extends BaoMingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.huodong_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.huodong_recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
    // The button is both a field and a click target, so the listener below goes on this same found
    // view before anything replaces it.
    view = finder.findRequiredView(source, R.id.bt_baoming, "field 'btBaoming' and method 'onClick'");
    target.btBaoming = finder.castView(view, R.id.bt_baoming, "field 'btBaoming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.llScwu = null;
    target.btBaoming = null;
  }
}
