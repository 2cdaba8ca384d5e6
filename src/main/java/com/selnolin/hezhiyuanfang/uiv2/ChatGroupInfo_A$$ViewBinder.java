/*
 * Binds ChatGroupInfo_A's sixteen view fields by resource id. Debounced clicks from five views,
 * the member-count, group-name, notice and my-name rows and the exit button, all go to the single
 * onViewClicked handler, which receives the clicked view so it can switch on its id. unbind nulls
 * every bound field so the activity stops holding its views.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.hezhiyuanfang.R;

public class ChatGroupInfo_A$$ViewBinder<T extends ChatGroupInfo_A> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for each lookup; each listener is attached right after its
    // cast, while view still refers to that row.
    View view;
    // All lookups are required, so a layout missing any of these ids fails at bind time instead of
    // leaving a field null.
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
    view = finder.findRequiredView(source, R.id.ll_pp, "field 'llPp'");
    target.llPp = finder.castView(view, R.id.ll_pp, "field 'llPp'");
    view = finder.findRequiredView(source, R.id.tv_counts_ginfo, "field 'tvCountsGinfo'");
    target.tvCountsGinfo = finder.castView(view, R.id.tv_counts_ginfo, "field 'tvCountsGinfo'");
    view = finder.findRequiredView(source, R.id.lay_counts_ginfo, "field 'layCountsGinfo' and method 'onViewClicked'");
    target.layCountsGinfo = finder.castView(view, R.id.lay_counts_ginfo, "field 'layCountsGinfo'");
    // DebouncingOnClickListener collapses rapid repeat clicks into one, so a quick double tap on a
    // row starts its action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row; onViewClicked reads its id to pick the action, so all five
        // listeners can share one method.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlv_person_ginfo, "field 'rlvPersonGinfo'");
    target.rlvPersonGinfo = finder.castView(view, R.id.rlv_person_ginfo, "field 'rlvPersonGinfo'");
    view = finder.findRequiredView(source, R.id.tv_gname_ginfo, "field 'tvGnameGinfo'");
    target.tvGnameGinfo = finder.castView(view, R.id.tv_gname_ginfo, "field 'tvGnameGinfo'");
    view = finder.findRequiredView(source, R.id.lay_gname_ginfo, "field 'layGnameGinfo' and method 'onViewClicked'");
    target.layGnameGinfo = finder.castView(view, R.id.lay_gname_ginfo, "field 'layGnameGinfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_note_ginfo, "field 'tvNoteGinfo'");
    target.tvNoteGinfo = finder.castView(view, R.id.tv_note_ginfo, "field 'tvNoteGinfo'");
    view = finder.findRequiredView(source, R.id.lay_note_ginfo, "field 'layNoteGinfo' and method 'onViewClicked'");
    target.layNoteGinfo = finder.castView(view, R.id.lay_note_ginfo, "field 'layNoteGinfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_myname_ginfo, "field 'tvMynameGinfo'");
    target.tvMynameGinfo = finder.castView(view, R.id.tv_myname_ginfo, "field 'tvMynameGinfo'");
    view = finder.findRequiredView(source, R.id.lay_myname_ginfo, "field 'layMynameGinfo' and method 'onViewClicked'");
    target.layMynameGinfo = finder.castView(view, R.id.lay_myname_ginfo, "field 'layMynameGinfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exit button shares the same handler as the rows; on that path the handler sends the quit
    // request.
    view = finder.findRequiredView(source, R.id.btn_exit_ginfo, "field 'btnExitGinfo' and method 'onViewClicked'");
    target.btnExitGinfo = finder.castView(view, R.id.btn_exit_ginfo, "field 'btnExitGinfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the same sixteen fields that bind filled. The click listeners set in bind remain on the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.imgTitleBack = null;
    target.tvTitle = null;
    target.imgTitleRigth = null;
    target.tvTitleRight = null;
    target.imgTitleRigth1 = null;
    target.llPp = null;
    target.tvCountsGinfo = null;
    target.layCountsGinfo = null;
    target.rlvPersonGinfo = null;
    target.tvGnameGinfo = null;
    target.layGnameGinfo = null;
    target.tvNoteGinfo = null;
    target.layNoteGinfo = null;
    target.tvMynameGinfo = null;
    target.layMynameGinfo = null;
    target.btnExitGinfo = null;
  }
}
