/*
 * Looks up each required view of the activity layout by id, casts it into the matching field of
 * the target activity, and routes clicks on six views to the target's single onClick(View) through
 * debounced listeners. Four of those clickable views are stored in fields and two are not. bind
 * must run after the layout is set, because findRequiredView throws when an id is absent. unbind
 * clears the eighteen stored references so the target stops holding views after teardown.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.slider.library.SliderLayout;
import com.selnolin.MyView.TranslucentScrollView;

public class ShangJiaInfoActivity$$ViewBinder<T extends com.selnolin.hezhiyuanfang.ShangJiaInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local slot is reused for every lookup, so each listener must be attached right after its
    // own lookup and before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.tv_bianji, "field 'tv_bianji'");
    target.tv_bianji = finder.castView(view, R.id.tv_bianji, "field 'tv_bianji'");
    view = finder.findRequiredView(source, R.id.img_title_back, "field 'imgTitleBack' and method 'onClick'");
    target.imgTitleBack = finder.castView(view, R.id.img_title_back, "field 'imgTitleBack'");
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewTop and rltitle are declared as plain View, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewTop = view;
    view = finder.findRequiredView(source, R.id.slider_lunbo, "field 'sliderShouyeLunbo'");
    target.sliderShouyeLunbo = finder.castView(view, R.id.slider_lunbo, "field 'sliderShouyeLunbo'");
    view = finder.findRequiredView(source, R.id.tv_shangjiainfo_name, "field 'tvShangjiainfoName'");
    target.tvShangjiainfoName = finder.castView(view, R.id.tv_shangjiainfo_name, "field 'tvShangjiainfoName'");
    view = finder.findRequiredView(source, R.id.img_star1, "field 'imgStar1'");
    target.imgStar1 = finder.castView(view, R.id.img_star1, "field 'imgStar1'");
    view = finder.findRequiredView(source, R.id.img_star2, "field 'imgStar2'");
    target.imgStar2 = finder.castView(view, R.id.img_star2, "field 'imgStar2'");
    view = finder.findRequiredView(source, R.id.img_star3, "field 'imgStar3'");
    target.imgStar3 = finder.castView(view, R.id.img_star3, "field 'imgStar3'");
    view = finder.findRequiredView(source, R.id.img_star4, "field 'imgStar4'");
    target.imgStar4 = finder.castView(view, R.id.img_star4, "field 'imgStar4'");
    view = finder.findRequiredView(source, R.id.img_star5, "field 'imgStar5'");
    target.imgStar5 = finder.castView(view, R.id.img_star5, "field 'imgStar5'");
    view = finder.findRequiredView(source, R.id.tv_shangjiainfo_add, "field 'tvShangjiainfoAdd' and method 'onClick'");
    target.tvShangjiainfoAdd = finder.castView(view, R.id.tv_shangjiainfo_add, "field 'tvShangjiainfoAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.webview_shangjainfo, "field 'webviewShangjainfo'");
    target.webviewShangjainfo = finder.castView(view, R.id.webview_shangjainfo, "field 'webviewShangjainfo'");
    // This id differs from the web view id above only by its last letter, and the two resolve to
    // separate views of different types.
    view = finder.findRequiredView(source, R.id.webview_shangjainf, "field 'tvcontent'");
    target.tvcontent = finder.castView(view, R.id.webview_shangjainf, "field 'tvcontent'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The cast target is the field type, TranslucentScrollView, which the activity needs for its
    // scroll callback.
    view = finder.findRequiredView(source, R.id.sc, "field 'scLl'");
    target.scLl = finder.castView(view, R.id.sc, "field 'scLl'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rltitle'");
    target.rltitle = view;
    view = finder.findRequiredView(source, R.id.img_zixun, "field 'imgzixun' and method 'onClick'");
    target.imgzixun = finder.castView(view, R.id.img_zixun, "field 'imgzixun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_title_rigth1, "field 'img_rigth1' and method 'onClick'");
    target.img_rigth1 = finder.castView(view, R.id.img_title_rigth1, "field 'img_rigth1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two phone icons are bound for clicks only, with no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.img_dianhua, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_ghdianhua, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_bianji = null;
    target.imgTitleBack = null;
    target.viewTop = null;
    target.sliderShouyeLunbo = null;
    target.tvShangjiainfoName = null;
    target.imgStar1 = null;
    target.imgStar2 = null;
    target.imgStar3 = null;
    target.imgStar4 = null;
    target.imgStar5 = null;
    target.tvShangjiainfoAdd = null;
    target.webviewShangjainfo = null;
    target.tvcontent = null;
    target.tvTitle = null;
    target.scLl = null;
    target.rltitle = null;
    target.imgzixun = null;
    target.img_rigth1 = null;
  }
}
