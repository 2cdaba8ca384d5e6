/*
 * Binds the rental form's views into a WoYaoZuCheActivity instance and routes its clicks. bind
 * looks up each id through the finder and casts it into the matching target field. For the
 * car-model, region, send-code and submit views it attaches a debouncing listener that forwards to
 * the target's single onClick, where the view id decides the action. unbind clears only the six
 * fields again.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WoYaoZuCheActivity$$ViewBinder<T extends com.selnolin.hezhiyuanfang.WoYaoZuCheActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_zhucephone, "field 'etZhucephone'");
    target.etZhucephone = finder.castView(view, R.id.et_zhucephone, "field 'etZhucephone'");
    view = finder.findRequiredView(source, R.id.et_zhuceyzm, "field 'etZhuceyzm'");
    target.etZhuceyzm = finder.castView(view, R.id.et_zhuceyzm, "field 'etZhuceyzm'");
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed this view; the listener is attached to the same looked-up view after the
    // cast.
    view = finder.findRequiredView(source, R.id.tv_chexing, "field 'tvChexing' and method 'onClick'");
    target.tvChexing = finder.castView(view, R.id.tv_chexing, "field 'tvChexing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_shuliang, "field 'etShuliang'");
    target.etShuliang = finder.castView(view, R.id.et_shuliang, "field 'etShuliang'");
    view = finder.findRequiredView(source, R.id.tv_diyu, "field 'tvDiyu' and method 'onClick'");
    target.tvDiyu = finder.castView(view, R.id.tv_diyu, "field 'tvDiyu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_huoquyzm, "field 'tvHuoquyzm' and method 'onClick'");
    target.tvHuoquyzm = finder.castView(view, R.id.tv_huoquyzm, "field 'tvHuoquyzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The submit button is looked up only for its listener; no field on the target holds it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bt_tijiao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay on their views; this only drops the target's references.
   */
  @Override
  public void unbind(T target) {
    target.etZhucephone = null;
    target.etZhuceyzm = null;
    target.tvChexing = null;
    target.etShuliang = null;
    target.tvDiyu = null;
    target.tvHuoquyzm = null;
  }
}
