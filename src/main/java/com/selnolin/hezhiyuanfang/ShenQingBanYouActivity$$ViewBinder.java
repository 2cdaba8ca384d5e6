/*
 * Attaches the activity's layout views to its fields by id and sends clicks from four views to the
 * activity's single onClick, then clears those fields on unbind. bind looks up each view with a
 * required-view lookup and casts it to the field's type. For each click target it also installs a
 * debouncing listener. unbind nulls the ten fields that bind set. bind must run after the layout
 * is in place, because every lookup is required.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.MyView.CustomGridView;

public class ShenQingBanYouActivity$$ViewBinder<T extends com.selnolin.hezhiyuanfang.ShenQingBanYouActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. Each view is cast into its field before the next
    // lookup replaces it.
    View view;
    // The description names the field and method that need this id, so a failed required lookup
    // can report what was missing.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    // The debouncing listener filters a rapid second tap, so one gesture does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_shenfenzhenghao, "field 'etShenfenzhenghao'");
    target.etShenfenzhenghao = finder.castView(view, R.id.et_shenfenzhenghao, "field 'etShenfenzhenghao'");
    view = finder.findRequiredView(source, R.id.et_jianjie, "field 'etJianjie'");
    target.etJianjie = finder.castView(view, R.id.et_jianjie, "field 'etJianjie'");
    view = finder.findRequiredView(source, R.id.et_fuwujiage, "field 'etFuwujiage'");
    target.etFuwujiage = finder.castView(view, R.id.et_fuwujiage, "field 'etFuwujiage'");
    view = finder.findRequiredView(source, R.id.tv_quyu, "field 'tvQuyu' and method 'onClick'");
    target.tvQuyu = finder.castView(view, R.id.tv_quyu, "field 'tvQuyu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_aihao, "field 'etAihao'");
    target.etAihao = finder.castView(view, R.id.et_aihao, "field 'etAihao'");
    view = finder.findRequiredView(source, R.id.et_techang, "field 'etTechang'");
    target.etTechang = finder.castView(view, R.id.et_techang, "field 'etTechang'");
    view = finder.findRequiredView(source, R.id.ll_tishi, "field 'll_tis'");
    target.ll_tis = finder.castView(view, R.id.ll_tishi, "field 'll_tis'");
    view = finder.findRequiredView(source, R.id.gv_zhaopian, "field 'gvZhaopian'");
    target.gvZhaopian = finder.castView(view, R.id.gv_zhaopian, "field 'gvZhaopian'");
    // img_del and bt_tijiao only get a listener and have no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.img_del, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_tijiao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled. The click listeners stay on the views.
    target.tvTitleRight = null;
    target.etUsername = null;
    target.etShenfenzhenghao = null;
    target.etJianjie = null;
    target.etFuwujiage = null;
    target.tvQuyu = null;
    target.etAihao = null;
    target.etTechang = null;
    target.ll_tis = null;
    target.gvZhaopian = null;
  }
}
