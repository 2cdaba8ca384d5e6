/*
 * Generated ButterKnife binder that fills the view fields of a GroupUserName_A from its inflated
 * layout and clears them again. bind looks up each id with findRequiredView, which fails with the
 * quoted field description when the id is missing, and then casts the view to the field's declared
 * type with castView. Only the delete icon also gets a click listener, and that listener calls
 * target.onViewClicked. unbind sets the same nine fields back to null, so the activity stops
 * pointing at its views.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.hezhiyuanfang.R;

public class GroupUserName_A$$ViewBinder<T extends GroupUserName_A> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.ll_pp, "field 'llPp'");
    target.llPp = finder.castView(view, R.id.ll_pp, "field 'llPp'");
    view = finder.findRequiredView(source, R.id.et_nicheng_name, "field 'etNichengName'");
    target.etNichengName = finder.castView(view, R.id.et_nicheng_name, "field 'etNichengName'");
    view = finder.findRequiredView(source, R.id.img_nicheng_del, "field 'imgNichengDel' and method 'onViewClicked'");
    target.imgNichengDel = finder.castView(view, R.id.img_nicheng_del, "field 'imgNichengDel'");
    // DebouncingOnClickListener passes a tap to doClick only while clicks are enabled, and it
    // turns clicks off until the main thread turns them on again, so a quick burst of taps on the
    // delete icon clears the text once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_xiu_gai_ni_cheng, "field 'activityXiuGaiNiCheng'");
    target.activityXiuGaiNiCheng = finder.castView(view, R.id.activity_xiu_gai_ni_cheng, "field 'activityXiuGaiNiCheng'");
  }

  @Override
  public void unbind(T target) {
    // This must list every field that bind assigned; any field left out would keep its view
    // reachable after unbind.
    target.imgTitleBack = null;
    target.tvTitle = null;
    target.imgTitleRigth = null;
    target.tvTitleRight = null;
    target.imgTitleRigth1 = null;
    target.llPp = null;
    target.etNichengName = null;
    target.imgNichengDel = null;
    target.activityXiuGaiNiCheng = null;
  }
}
