/*
 * Connects ShangPinFragment's recycler and llScwu fields to their views when ButterKnife.bind
 * runs; findRequiredView fails if either id is missing from the layout.
 */
package com.selnolin.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.recycle.RefreshRecyclerView;

public class ShangPinFragment$$ViewBinder<T extends ShangPinFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dingdan_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.dingdan_recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
  }

  /**
   * Clearing both fields after the view is destroyed is what the fragment's response callback
   * checks before it updates the views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.llScwu = null;
  }
}
