/*
 * Binds the activity's recycler list, empty-state layout and title-bar right icon to their layout
 * views, and routes taps on that icon to the activity's onClick; unbind clears the three
 * references so the views are not held after unbinding.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.recycle.RefreshRecyclerView;

public class FuJinDeRenActivity$$ViewBinder<T extends FuJinDeRenActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from source; castView then assigns the typed
   * view, and the quoted text names the field in such errors.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fujinren_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fujinren_recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
    view = finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth' and method 'onClick'");
    target.imgTitleRigth = finder.castView(view, R.id.img_title_rigth, "field 'imgTitleRigth'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.llScwu = null;
    target.imgTitleRigth = null;
  }
}
