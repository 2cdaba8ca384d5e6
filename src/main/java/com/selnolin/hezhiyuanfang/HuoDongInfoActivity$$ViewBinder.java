/*
 * Connects HuoDongInfoActivity's view fields and its onClick handler to the inflated layout. bind
 * looks up each id in source through the Finder, casts it to the field's type and assigns it. Six
 * ids also get a click listener that forwards to target.onClick, which tells them apart by view
 * id. unbind sets every field that bind assigned back to null. ButterKnife.bind(this) in the
 * activity runs bind, so the layout must already be set.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded to HuoDongInfoActivity so bind can write its package-private fields directly and
 * call its public onClick.
 */
public class HuoDongInfoActivity$$ViewBinder<T extends com.selnolin.hezhiyuanfang.HuoDongInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup; each block reassigns it before use, so a listener
    // always goes onto the view just found.
    View view;
    // findRequiredView throws when the id is absent from source, putting the quoted description in
    // the message, and binding stops there with later fields unset. viewTop and rlTitle are plain
    // View fields, so no castView is needed.
    view = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewTop = view;
    view = finder.findRequiredView(source, R.id.slider_lunbo, "field 'sliderShouyeLunbo'");
    // castView casts to the field's declared type, here SliderLayout inferred from the assignment,
    // and reports the id and description if the view has another type.
    target.sliderShouyeLunbo = finder.castView(view, R.id.slider_lunbo, "field 'sliderShouyeLunbo'");
    view = finder.findRequiredView(source, R.id.tv_huodongname, "field 'tvHuodongname'");
    target.tvHuodongname = finder.castView(view, R.id.tv_huodongname, "field 'tvHuodongname'");
    view = finder.findRequiredView(source, R.id.tv_huodongqian, "field 'tvHuodongqian'");
    target.tvHuodongqian = finder.castView(view, R.id.tv_huodongqian, "field 'tvHuodongqian'");
    view = finder.findRequiredView(source, R.id.tv_baomingnum, "field 'tvBaomingnum'");
    target.tvBaomingnum = finder.castView(view, R.id.tv_baomingnum, "field 'tvBaomingnum'");
    view = finder.findRequiredView(source, R.id.tv_jiezhitime, "field 'tvJiezhitime'");
    target.tvJiezhitime = finder.castView(view, R.id.tv_jiezhitime, "field 'tvJiezhitime'");
    view = finder.findRequiredView(source, R.id.tv_huiyuanjibie, "field 'tvHuiyuanjibie'");
    target.tvHuiyuanjibie = finder.castView(view, R.id.tv_huiyuanjibie, "field 'tvHuiyuanjibie'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.sc, "field 'sc'");
    target.sc = finder.castView(view, R.id.sc, "field 'sc'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = view;
    // The description names both the field and the method because this view serves both; the field
    // is assigned before the listener is attached.
    view = finder.findRequiredView(source, R.id.img_title_back, "field 'imgTitleBack' and method 'onClick'");
    target.imgTitleBack = finder.castView(view, R.id.img_title_back, "field 'imgTitleBack'");
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a fast
    // double tap reaches onClick once; doClick hands over the clicked view so onClick can switch
    // on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_shopcar, "field 'rlShopcar'");
    target.rlShopcar = finder.castView(view, R.id.rl_shopcar, "field 'rlShopcar'");
    view = finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth'");
    target.imgTitleRigth = finder.castView(view, R.id.img_title_rigth, "field 'imgTitleRigth'");
    view = finder.findRequiredView(source, R.id.rb_jieshao, "field 'rbJieshao' and method 'onClick'");
    target.rbJieshao = finder.castView(view, R.id.rb_jieshao, "field 'rbJieshao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_pingjia, "field 'rbPingjia' and method 'onClick'");
    target.rbPingjia = finder.castView(view, R.id.rb_pingjia, "field 'rbPingjia'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_xiangqingtop, "field 'tvxiangqingtop'");
    target.tvxiangqingtop = finder.castView(view, R.id.tv_xiangqingtop, "field 'tvxiangqingtop'");
    view = finder.findRequiredView(source, R.id.tv_baomingtop, "field 'tvbaomingtop'");
    target.tvbaomingtop = finder.castView(view, R.id.tv_baomingtop, "field 'tvbaomingtop'");
    view = finder.findRequiredView(source, R.id.ll_mianfei, "field 'llmianfei'");
    target.llmianfei = finder.castView(view, R.id.ll_mianfei, "field 'llmianfei'");
    view = finder.findRequiredView(source, R.id.rg_tiaojian, "field 'rgtiaojian'");
    target.rgtiaojian = finder.castView(view, R.id.rg_tiaojian, "field 'rgtiaojian'");
    view = finder.findRequiredView(source, R.id.bt_banfming, "field 'btbanfming' and method 'onClick'");
    target.btbanfming = finder.castView(view, R.id.bt_banfming, "field 'btbanfming'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_more, "field 'llmore'");
    target.llmore = finder.castView(view, R.id.ll_more, "field 'llmore'");
    // img_title_share and tv_more have no field in the activity; they are looked up only to attach
    // the listener, so their description mentions just the method.
    view = finder.findRequiredView(source, R.id.img_title_share, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulls each field bind assigned, in the same order, so the activity holds no views after
    // unbinding; the listeners set in bind stay on the views.
    target.viewTop = null;
    target.sliderShouyeLunbo = null;
    target.tvHuodongname = null;
    target.tvHuodongqian = null;
    target.tvBaomingnum = null;
    target.tvJiezhitime = null;
    target.tvHuiyuanjibie = null;
    target.webview = null;
    target.listview = null;
    target.sc = null;
    target.rlTitle = null;
    target.imgTitleBack = null;
    target.rlShopcar = null;
    target.imgTitleRigth = null;
    target.rbJieshao = null;
    target.rbPingjia = null;
    target.tvxiangqingtop = null;
    target.tvbaomingtop = null;
    target.llmianfei = null;
    target.rgtiaojian = null;
    target.btbanfming = null;
    target.llmore = null;
  }
}
