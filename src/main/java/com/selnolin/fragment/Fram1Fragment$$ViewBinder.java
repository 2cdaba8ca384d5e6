/*
 * Binds the home_recycle view from the given source to the target's mRecyclerView field; bind()
 * finds and casts the view, and unbind() sets the field back to null.
 */
package com.selnolin.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.recycle.RefreshRecyclerView;

public class Fram1Fragment$$ViewBinder<T extends Fram1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.home_recycle, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
