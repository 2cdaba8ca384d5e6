/*
 * Generated ButterKnife binder for MyRedLine_A that assigns its ten annotated view fields from the
 * layout and sets them to null in unbind. Each lookup uses findRequiredView, which fails with the
 * quoted description when the id is missing, followed by castView to the field's type, including
 * the RefreshRecyclerView for rlv_redline. Only img_title_rigth gets a click listener, and it
 * forwards to target.onViewClicked, which opens PublishRedLine_A.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.recycle.RefreshRecyclerView;

public class MyRedLine_A$$ViewBinder<T extends MyRedLine_A> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_title_back, "field 'imgTitleBack'");
    target.imgTitleBack = finder.castView(view, R.id.img_title_back, "field 'imgTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth' and method 'onViewClicked'");
    target.imgTitleRigth = finder.castView(view, R.id.img_title_rigth, "field 'imgTitleRigth'");
    // The debouncing listener drops a second tap that comes before the main thread turns clicks
    // back on, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.img_title_rigth1, "field 'imgTitleRigth1'");
    target.imgTitleRigth1 = finder.castView(view, R.id.img_title_rigth1, "field 'imgTitleRigth1'");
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

  @Override
  public void unbind(T target) {
    // Clears the same ten fields that bind set, so the views are not held after the activity
    // releases them.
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
