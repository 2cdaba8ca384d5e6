/*
 * Connects the commission record screen's four view fields to its layout: bind finds each id in
 * source and casts the view to the field's type, and unbind clears the same fields again.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.view.View;

import com.selnolin.hezhiyuanfang.R;

public class CommisionRecord_A$$ViewBinder<T extends com.selnolin.hezhiyuanfang.uiv2.CommisionRecord_A> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with an error naming the quoted field if the id is absent, so the
    // layout must contain all four ids before the activity can open.
    view = finder.findRequiredView(source, R.id.rlv_record, "field 'rlvRecord'");
    target.rlvRecord = finder.castView(view, R.id.rlv_record, "field 'rlvRecord'");
    view = finder.findRequiredView(source, R.id.img_sc, "field 'imgSc'");
    target.imgSc = finder.castView(view, R.id.img_sc, "field 'imgSc'");
    view = finder.findRequiredView(source, R.id.tv_sc, "field 'tvSc'");
    target.tvSc = finder.castView(view, R.id.tv_sc, "field 'tvSc'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
  }

  @Override public void unbind(T target) {
    // Drops the view references set in bind, so the activity no longer holds its views after it is
    // unbound.
    target.rlvRecord = null;
    target.imgSc = null;
    target.tvSc = null;
    target.llScwu = null;
  }
}
