/*
 * Binds SiJiFragment's recycler and llScwu fields to the views with the same ids in the inflated
 * layout, and sets both back to null on unbind.
 */
package com.selnolin.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.recycle.RefreshRecyclerView;

public class SiJiFragment$$ViewBinder<T extends SiJiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dingdan_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.dingdan_recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
  }

  /**
   * The null fields signal to the fragment's network callback that its view has been destroyed.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.llScwu = null;
  }
}
