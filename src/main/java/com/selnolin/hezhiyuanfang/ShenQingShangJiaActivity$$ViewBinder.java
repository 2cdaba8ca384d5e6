/*
 * Connects ShenQingShangJiaActivity's fields to views looked up by resource id in the given
 * source. Clicks on six of those views go to the activity's one onClick, which tells them apart by
 * view id. bind fills thirteen fields and unbind sets the same thirteen back to null, so unbind
 * must follow bind and the fields must not be read after it.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.MyView.CustomGridView;

public class ShenQingShangJiaActivity$$ViewBinder<T extends ShenQingShangJiaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a source lacking any of these ids makes binding fail at
   * that id instead of leaving a null field. The quoted text only names the field or method in
   * that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bianji, "field 'tvbianji'");
    // castView converts the found view to the field's declared type, so an id used for a different
    // kind of widget fails at bind time rather than later.
    target.tvbianji = finder.castView(view, R.id.tv_bianji, "field 'tvbianji'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    // DebouncingOnClickListener drops clicks that arrive before the previous debounced click has
    // been released on the main thread, so a fast double tap on the title button reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_shangjiaming, "field 'etShangjiaming'");
    target.etShangjiaming = finder.castView(view, R.id.et_shangjiaming, "field 'etShangjiaming'");
    view = finder.findRequiredView(source, R.id.et_jianjie, "field 'etJianjie'");
    target.etJianjie = finder.castView(view, R.id.et_jianjie, "field 'etJianjie'");
    view = finder.findRequiredView(source, R.id.et_dizhi, "field 'etDizhi'");
    target.etDizhi = finder.castView(view, R.id.et_dizhi, "field 'etDizhi'");
    // The type, area, coordinate and both image views share the same onClick, so each of these ids
    // needs a case in the activity's switch.
    view = finder.findRequiredView(source, R.id.tv_leixing, "field 'tvLeixing' and method 'onClick'");
    target.tvLeixing = finder.castView(view, R.id.tv_leixing, "field 'tvLeixing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quyu, "field 'tv_quyu' and method 'onClick'");
    target.tv_quyu = finder.castView(view, R.id.tv_quyu, "field 'tv_quyu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jingweidu, "field 'tvJingweidu' and method 'onClick'");
    target.tvJingweidu = finder.castView(view, R.id.tv_jingweidu, "field 'tvJingweidu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_dianhua, "field 'etDianhua'");
    target.etDianhua = finder.castView(view, R.id.et_dianhua, "field 'etDianhua'");
    // The field etgh is bound to et_ghdianhua; field and id names differ here, so search by id
    // when changing the layout.
    view = finder.findRequiredView(source, R.id.et_ghdianhua, "field 'etgh'");
    target.etgh = finder.castView(view, R.id.et_ghdianhua, "field 'etgh'");
    view = finder.findRequiredView(source, R.id.img_mentouzhao, "field 'img_mentouzhao' and method 'onClick'");
    target.img_mentouzhao = finder.castView(view, R.id.img_mentouzhao, "field 'img_mentouzhao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_yingyezhizhao, "field 'imgYingyezhizhao' and method 'onClick'");
    target.imgYingyezhizhao = finder.castView(view, R.id.img_yingyezhizhao, "field 'imgYingyezhizhao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid gets no click binding here because the activity sets its own item listener on it.
    view = finder.findRequiredView(source, R.id.gv_zhaopian, "field 'griviewMaifang'");
    target.griviewMaifang = finder.castView(view, R.id.gv_zhaopian, "field 'griviewMaifang'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvbianji = null;
    target.tvTitleRight = null;
    target.etShangjiaming = null;
    target.etJianjie = null;
    target.etDizhi = null;
    target.tvLeixing = null;
    target.tv_quyu = null;
    target.tvJingweidu = null;
    target.etDianhua = null;
    target.etgh = null;
    target.img_mentouzhao = null;
    target.imgYingyezhizhao = null;
    target.griviewMaifang = null;
  }
}
