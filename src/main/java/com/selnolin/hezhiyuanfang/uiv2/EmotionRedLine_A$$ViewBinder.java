/*
 * Connects the red line screen's ten view fields, title bar items included, to its layout: bind
 * finds each id in source and casts the view to the field's type, and unbind clears the same
 * fields again.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.view.View;

import com.selnolin.hezhiyuanfang.R;

public class EmotionRedLine_A$$ViewBinder<T extends com.selnolin.hezhiyuanfang.uiv2.EmotionRedLine_A> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops binding with an error naming the
   * quoted field instead of leaving a null field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_title_back, "field 'imgTitleBack'");
    target.imgTitleBack = finder.castView(view, R.id.img_title_back, "field 'imgTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth'");
    target.imgTitleRigth = finder.castView(view, R.id.img_title_rigth, "field 'imgTitleRigth'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.img_title_rigth1, "field 'imgTitleRigth1'");
    target.imgTitleRigth1 = finder.castView(view, R.id.img_title_rigth1, "field 'imgTitleRigth1'");
    // castView converts the view to the field's declared type, so the view with id ll_pp must be a
    // RelativeLayout even though its id begins with ll, and a view of another type makes the cast
    // fail.
    view = finder.findRequiredView(source, R.id.ll_pp, "field 'llPp'");
    target.llPp = finder.castView(view, R.id.ll_pp, "field 'llPp'");
    view = finder.findRequiredView(source, R.id.rlv_redline, "field 'rlvRedline'");
    target.rlvRedline = finder.castView(view, R.id.rlv_redline, "field 'rlvRedline'");
    view = finder.findRequiredView(source, R.id.img_sc, "field 'imgSc'");
    target.imgSc = finder.castView(view, R.id.img_sc, "field 'imgSc'");
    view = finder.findRequiredView(source, R.id.tv_sc, "field 'tvSc'");
    target.tvSc = finder.castView(view, R.id.tv_sc, "field 'tvSc'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
  }

  @Override public void unbind(T target) {
    // Clears every reference set in bind, including the title bar views, so the activity keeps no
    // views after it is unbound.
    target.imgTitleBack = null;
    target.tvTitle = null;
    target.imgTitleRigth = null;
    target.tvTitleRight = null;
    target.imgTitleRigth1 = null;
    target.llPp = null;
    target.rlvRedline = null;
    target.imgSc = null;
    target.tvSc = null;
    target.llScwu = null;
  }
}
