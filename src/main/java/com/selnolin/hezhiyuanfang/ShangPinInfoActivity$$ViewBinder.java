/*
 * Connects ShangPinInfoActivity's annotated view fields and its click handler to the inflated
 * layout. bind looks up each id through the ButterKnife Finder on source, casts the result to the
 * field's declared type and stores it on target. For nine ids it also installs a
 * DebouncingOnClickListener that forwards the clicked view to target.onClick, which then switches
 * on the view id. unbind clears the 25 view fields so target stops holding them, while the
 * installed listeners stay on the views. bind has to run after the layout is set, because every
 * lookup is required.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.slider.library.SliderLayout;
import com.selnolin.MyView.MyListView;
import com.selnolin.MyView.TranslucentScrollView;

/**
 * Typed on T, a ShangPinInfoActivity or a subclass, so it can assign the package-visible fields
 * directly without reflection.
 */
public class ShangPinInfoActivity$$ViewBinder<T extends com.selnolin.hezhiyuanfang.ShangPinInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent, so a layout missing any of these ids stops bind at that lookup. The text names both
    // the field and the method because this view feeds both.
    view = finder.findRequiredView(source, R.id.tv_addshop, "field 'tvaddshop' and method 'onClick'");
    // castView checks the found view against the field's type and reuses the same description
    // string in its error message.
    target.tvaddshop = (TextView) finder.castView(view, R.id.tv_addshop, "field 'tvaddshop'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener shares one enabled flag across all its instances and blocks
      // further clicks until a re-enable it posts to the view runs, so a fast double tap reaches
      // onClick once.
      @Override
      public void doClick(
        View p0
      ) {
        // Every handler here calls the same target.onClick, so the target tells the views apart by
        // getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goumai, "field 'tvgoumai' and method 'onClick'");
    target.tvgoumai = (TextView) finder.castView(view, R.id.tv_goumai, "field 'tvgoumai'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_title_back, "field 'imgTitleBack' and method 'onClick'");
    target.imgTitleBack = (ImageView) finder.castView(view, R.id.img_title_back, "field 'imgTitleBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_tiaojian, "field 'rgtiaojian'");
    target.rgtiaojian = (RadioGroup) finder.castView(view, R.id.rg_tiaojian, "field 'rgtiaojian'");
    // viewTop and rlTitle are typed as plain View, so the found view is stored without a castView
    // step.
    target.viewTop = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    view = finder.findRequiredView(source, R.id.slider_lunbo, "field 'sliderShouyeLunbo'");
    target.sliderShouyeLunbo = (SliderLayout) finder.castView(view, R.id.slider_lunbo, "field 'sliderShouyeLunbo'");
    view = finder.findRequiredView(source, R.id.tv_shangpin_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_shangpin_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_jiage, "field 'tv_jiage'");
    target.tv_jiage = (TextView) finder.castView(view, R.id.tv_jiage, "field 'tv_jiage'");
    view = finder.findRequiredView(source, R.id.tv_shichangjia, "field 'tv_shicangjia'");
    target.tv_shicangjia = (TextView) finder.castView(view, R.id.tv_shichangjia, "field 'tv_shicangjia'");
    view = finder.findRequiredView(source, R.id.tv_fenlei, "field 'tv_fenlei'");
    target.tv_fenlei = (TextView) finder.castView(view, R.id.tv_fenlei, "field 'tv_fenlei'");
    view = finder.findRequiredView(source, R.id.tv_xiaoling, "field 'tv_xiaoliang'");
    target.tv_xiaoliang = (TextView) finder.castView(view, R.id.tv_xiaoling, "field 'tv_xiaoliang'");
    view = finder.findRequiredView(source, R.id.tv_kucun, "field 'tv_kucun'");
    target.tv_kucun = (TextView) finder.castView(view, R.id.tv_kucun, "field 'tv_kucun'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.tv_pingjianum, "field 'tvPingjianum'");
    target.tvPingjianum = (TextView) finder.castView(view, R.id.tv_pingjianum, "field 'tvPingjianum'");
    view = finder.findRequiredView(source, R.id.shangpi, "field 'shangpit'");
    target.shangpit = (TextView) finder.castView(view, R.id.shangpi, "field 'shangpit'");
    view = finder.findRequiredView(source, R.id.lisrview, "field 'lisrview'");
    target.lisrview = (MyListView) finder.castView(view, R.id.lisrview, "field 'lisrview'");
    view = finder.findRequiredView(source, R.id.sc, "field 'sc'");
    target.sc = (TranslucentScrollView) finder.castView(view, R.id.sc, "field 'sc'");
    target.rlTitle = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth' and method 'onClick'");
    target.imgTitleRigth = (ImageView) finder.castView(view, R.id.img_title_rigth, "field 'imgTitleRigth'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shoucang, "field 'tv_shoucang' and method 'onClick'");
    target.tv_shoucang = (TextView) finder.castView(view, R.id.tv_shoucang, "field 'tv_shoucang'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llmore'");
    target.llmore = (LinearLayout) finder.castView(view, R.id.ll_more, "field 'llmore'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = (LinearLayout) finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvmore' and method 'onClick'");
    target.tvmore = (TextView) finder.castView(view, R.id.tv_more, "field 'tvmore'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_title_share, "field 'img_share'");
    target.img_share = (ImageView) finder.castView(view, R.id.img_title_share, "field 'img_share'");
    // rl_shopcar, rb_jieshao and rb_pingjia have only a click binding and no field, so the found
    // view is used just to attach the listener, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_shopcar, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_jieshao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_pingjia, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same 25 fields that bind assigned, in the same order. It does not remove the click
   * listeners set in bind, so they still point at target.onClick.
   */
  @Override
  public void unbind(T target) {
    target.tvaddshop = null;
    target.tvgoumai = null;
    target.imgTitleBack = null;
    target.rgtiaojian = null;
    target.viewTop = null;
    target.sliderShouyeLunbo = null;
    target.tv_name = null;
    target.tv_jiage = null;
    target.tv_shicangjia = null;
    target.tv_fenlei = null;
    target.tv_xiaoliang = null;
    target.tv_kucun = null;
    target.webview = null;
    target.tvPingjianum = null;
    target.shangpit = null;
    target.lisrview = null;
    target.sc = null;
    target.rlTitle = null;
    target.tvNumber = null;
    target.imgTitleRigth = null;
    target.tv_shoucang = null;
    target.llmore = null;
    target.llScwu = null;
    target.tvmore = null;
    target.img_share = null;
  }
}
