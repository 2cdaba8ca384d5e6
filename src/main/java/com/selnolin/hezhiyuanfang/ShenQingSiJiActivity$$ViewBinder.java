/*
 * Connects an activity instance to the views of its layout. bind looks up each required view id
 * through the Finder, stores the cast view in the matching target field, and gives each clickable
 * id a listener that passes the click to the target's single onClick(View) method. unbind clears
 * the same thirteen view fields afterwards. bind must run before any code reads those fields.
 * Every listener keeps a reference to the target, so the activity stays reachable from its views
 * while they live.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.MyView.CustomGridView;

public class ShenQingSiJiActivity$$ViewBinder<T extends ShenQingSiJiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with an exception carrying the
    // quoted description when an id is absent from the layout, so a layout missing any of these
    // ids cannot be bound.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    // Each click goes through a DebouncingOnClickListener before reaching target.onClick. The same
    // pattern repeats for every clickable id below, and onClick then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tishi, "field 'llTishi'");
    target.llTishi = finder.castView(view, R.id.ll_tishi, "field 'llTishi'");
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
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pinpai, "field 'etpinpai'");
    target.etpinpai = finder.castView(view, R.id.et_pinpai, "field 'etpinpai'");
    // The et_techang view is stored in the field et_chepaihao, which is the field the activity
    // reads when it submits.
    view = finder.findRequiredView(source, R.id.et_techang, "field 'et_chepaihao'");
    target.et_chepaihao = finder.castView(view, R.id.et_techang, "field 'et_chepaihao'");
    view = finder.findRequiredView(source, R.id.et_zuowei, "field 'etZuowei'");
    target.etZuowei = finder.castView(view, R.id.et_zuowei, "field 'etZuowei'");
    view = finder.findRequiredView(source, R.id.gv_zhaopian, "field 'gvZhaopian'");
    target.gvZhaopian = finder.castView(view, R.id.gv_zhaopian, "field 'gvZhaopian'");
    view = finder.findRequiredView(source, R.id.img_jiashiz, "field 'imgJiashiz' and method 'onClick'");
    target.imgJiashiz = finder.castView(view, R.id.img_jiashiz, "field 'imgJiashiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_cheliang, "field 'imgCheliang' and method 'onClick'");
    target.imgCheliang = finder.castView(view, R.id.img_cheliang, "field 'imgCheliang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_del and bt_tijiao get click handlers but no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.img_del, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_tijiao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to their
    // views.
    target.tvTitleRight = null;
    target.llTishi = null;
    target.etUsername = null;
    target.etShenfenzhenghao = null;
    target.etJianjie = null;
    target.etFuwujiage = null;
    target.tvQuyu = null;
    target.etpinpai = null;
    target.et_chepaihao = null;
    target.etZuowei = null;
    target.gvZhaopian = null;
    target.imgJiashiz = null;
    target.imgCheliang = null;
  }
}
