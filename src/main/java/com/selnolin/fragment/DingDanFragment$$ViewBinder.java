/*
 * Binds the four views that DingDanFragment marks with @Bind: the list, the empty-state layout,
 * and the image and text inside it. unbind sets them all back to null.
 */
package com.selnolin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.recycle.RefreshRecyclerView;

public class DingDanFragment$$ViewBinder<T extends DingDanFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dingdan_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.dingdan_recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
    // The empty-state image and text are bound so that init can swap in the order-specific picture
    // and message.
    view = finder.findRequiredView(source, R.id.img_sc, "field 'imgSc'");
    target.imgSc = finder.castView(view, R.id.img_sc, "field 'imgSc'");
    view = finder.findRequiredView(source, R.id.tv_sc, "field 'tvSc'");
    target.tvSc = finder.castView(view, R.id.tv_sc, "field 'tvSc'");
  }

  /**
   * Runs from ButterKnife.unbind in onDestroyView. Network callbacks that arrive later then see
   * null fields and skip their view updates.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.llScwu = null;
    target.imgSc = null;
    target.tvSc = null;
  }
}
