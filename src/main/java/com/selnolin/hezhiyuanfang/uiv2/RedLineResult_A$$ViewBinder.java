/*
 * Connects RedLineResult_A's annotated view fields to the views in its layout and clears those
 * references again. bind looks up each view by resource id in source, casts it to the field's
 * declared type and assigns it to target. The resubmit button also gets a click listener that
 * forwards to target.onViewClicked. bind must run after the layout is set, and unbind is called
 * when the fields are no longer needed.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.hezhiyuanfang.R;

public class RedLineResult_A$$ViewBinder<T extends com.selnolin.hezhiyuanfang.uiv2.RedLineResult_A> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view with this id exists in source, so every id listed here
    // must be present in the layout. The quoted text only names the field in that error message.
    view = finder.findRequiredView(source, R.id.img_title_back, "field 'imgTitleBack'");
    // castView converts the found View to the field's type, such as ImageView here; a view of a
    // different class in the layout fails at this point instead of later.
    target.imgTitleBack = finder.castView(view, R.id.img_title_back, "field 'imgTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth'");
    target.imgTitleRigth = finder.castView(view, R.id.img_title_rigth, "field 'imgTitleRigth'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.img_title_rigth1, "field 'imgTitleRigth1'");
    target.imgTitleRigth1 = finder.castView(view, R.id.img_title_rigth1, "field 'imgTitleRigth1'");
    view = finder.findRequiredView(source, R.id.ll_pp, "field 'llPp'");
    target.llPp = finder.castView(view, R.id.ll_pp, "field 'llPp'");
    view = finder.findRequiredView(source, R.id.img_tag_rlr, "field 'imgTagRlr'");
    target.imgTagRlr = finder.castView(view, R.id.img_tag_rlr, "field 'imgTagRlr'");
    view = finder.findRequiredView(source, R.id.tv_tag_rlr, "field 'tvTagRlr'");
    target.tvTagRlr = finder.castView(view, R.id.tv_tag_rlr, "field 'tvTagRlr'");
    view = finder.findRequiredView(source, R.id.tv_success_rlr, "field 'tvSuccessRlr'");
    target.tvSuccessRlr = finder.castView(view, R.id.tv_success_rlr, "field 'tvSuccessRlr'");
    view = finder.findRequiredView(source, R.id.lay_success_rlr, "field 'laySuccessRlr'");
    target.laySuccessRlr = finder.castView(view, R.id.lay_success_rlr, "field 'laySuccessRlr'");
    view = finder.findRequiredView(source, R.id.tv_reason_rlr, "field 'tvReasonRlr'");
    target.tvReasonRlr = finder.castView(view, R.id.tv_reason_rlr, "field 'tvReasonRlr'");
    view = finder.findRequiredView(source, R.id.lay_fail_rlr, "field 'layFailRlr'");
    target.layFailRlr = finder.castView(view, R.id.lay_fail_rlr, "field 'layFailRlr'");
    // This one lookup serves both the field and the click handler, so the error description names
    // both.
    view = finder.findRequiredView(source, R.id.btn_resubmit_rlr, "field 'btnResubmitRlr' and method 'onViewClicked'");
    target.btnResubmitRlr = finder.castView(view, R.id.btn_resubmit_rlr, "field 'btnResubmitRlr'");
    // The listener goes on the same view just found. DebouncingOnClickListener drops clicks that
    // arrive in quick succession, so a fast double tap does not open the publish screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind only nulls the fields; the click listener set in bind stays on the button.
    target.imgTitleBack = null;
    target.tvTitle = null;
    target.imgTitleRigth = null;
    target.tvTitleRight = null;
    target.imgTitleRigth1 = null;
    target.llPp = null;
    target.imgTagRlr = null;
    target.tvTagRlr = null;
    target.tvSuccessRlr = null;
    target.laySuccessRlr = null;
    target.tvReasonRlr = null;
    target.layFailRlr = null;
    target.btnResubmitRlr = null;
  }
}
