/*
 * Connects FgWorkGroup's four view fields to the views in a given root view and clears them again
 * on unbind. Each lookup throws if the id is missing, and each view is cast to the field's
 * declared type.
 */
package com.selnolin.hezhiyuanfang.uiv2.fg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.recycle.RefreshRecyclerView;

public class FgWorkGroup$$ViewBinder<T extends com.selnolin.hezhiyuanfang.uiv2.fg.FgWorkGroup> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The list field rlv_wgfg is bound to the view with id dingdan_recycle, so the field and id
    // names differ.
    view = finder.findRequiredView(source, R.id.dingdan_recycle, "field 'rlv_wgfg'");
    target.rlv_wgfg = finder.castView(view, R.id.dingdan_recycle, "field 'rlv_wgfg'");
    view = finder.findRequiredView(source, R.id.img_sc, "field 'imgSc'");
    target.imgSc = finder.castView(view, R.id.img_sc, "field 'imgSc'");
    view = finder.findRequiredView(source, R.id.tv_sc, "field 'tvSc'");
    target.tvSc = finder.castView(view, R.id.tv_sc, "field 'tvSc'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
  }

  @Override
  public void unbind(T target) {
    target.rlv_wgfg = null;
    target.imgSc = null;
    target.tvSc = null;
    target.llScwu = null;
  }
}
