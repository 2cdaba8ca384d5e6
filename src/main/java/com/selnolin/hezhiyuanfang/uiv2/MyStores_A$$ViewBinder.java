/*
 * Looks up each required view of MyStores_A in the source by resource id, casts it to the field's
 * type and stores it on the target. unbind clears the same ten fields. bind has to run before the
 * activity reads any of these fields. The quoted description names the field in the error
 * ButterKnife raises when a required view is missing from the layout, so each id must exist in the
 * inflated layout.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.recycle.RefreshRecyclerView;

public class MyStores_A$$ViewBinder<T extends MyStores_A> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is looked up and then cast with the same id and description, so an error message
    // points at the exact field that failed.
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
    view = finder.findRequiredView(source, R.id.rlv_stores, "field 'rlvStores'");
    target.rlvStores = finder.castView(view, R.id.rlv_stores, "field 'rlvStores'");
    view = finder.findRequiredView(source, R.id.img_sc, "field 'imgSc'");
    target.imgSc = finder.castView(view, R.id.img_sc, "field 'imgSc'");
    view = finder.findRequiredView(source, R.id.tv_sc, "field 'tvSc'");
    target.tvSc = finder.castView(view, R.id.tv_sc, "field 'tvSc'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the references lets the target drop its hold on the view tree after unbinding; using
    // a field after this point means it must be bound again first.
    target.imgTitleBack = null;
    target.tvTitle = null;
    target.imgTitleRigth = null;
    target.tvTitleRight = null;
    target.imgTitleRigth1 = null;
    target.llPp = null;
    target.rlvStores = null;
    target.imgSc = null;
    target.tvSc = null;
    target.llScwu = null;
  }
}
