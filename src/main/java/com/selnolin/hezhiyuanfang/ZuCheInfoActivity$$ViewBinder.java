/*
 * Connects ZuCheInfoActivity's annotated view fields to the views of its inflated layout, and
 * sends clicks on eight views to the activity's single onClick method. bind looks up each id in
 * source with findRequiredView, casts the view to the field's declared type with castView and
 * stores it on the target. For each clickable id it also attaches a debouncing listener that
 * passes the clicked view on. unbind sets every field that bind assigned back to null, but leaves
 * the click listeners on the views.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.slider.library.SliderLayout;
import com.selnolin.MyView.CircleImageView;
import com.selnolin.MyView.MyListView;
import com.selnolin.MyView.TranslucentScrollView;

/**
 * Generic over T so that a subclass of the activity can use the same binder; it writes the fields
 * directly, so they must stay visible to this package.
 */
public class ZuCheInfoActivity$$ViewBinder<T extends ZuCheInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views; for ButterKnife.bind(this) on an activity, that is
   * the activity itself. Each required lookup throws if the id is absent, and the quoted text
   * names the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // viewTop and rltitle are declared as plain View, so they are stored without castView.
    view = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewTop = view;
    view = finder.findRequiredView(source, R.id.slider_lunbo, "field 'sliderShouyeLunbo'");
    target.sliderShouyeLunbo = finder.castView(view, R.id.slider_lunbo, "field 'sliderShouyeLunbo'");
    view = finder.findRequiredView(source, R.id.img_item_zuche, "field 'imgItemZuche'");
    target.imgItemZuche = finder.castView(view, R.id.img_item_zuche, "field 'imgItemZuche'");
    view = finder.findRequiredView(source, R.id.tv_itemzuche_name, "field 'tvItemzucheName'");
    target.tvItemzucheName = finder.castView(view, R.id.tv_itemzuche_name, "field 'tvItemzucheName'");
    // The description names both a field and onClick because the same view object is stored in the
    // field and also gets the listener.
    view = finder.findRequiredView(source, R.id.tv_yuyue, "field 'tvyuyue' and method 'onClick'");
    target.tvyuyue = finder.castView(view, R.id.tv_yuyue, "field 'tvyuyue'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once. p0 is the clicked view, and onClick
    // dispatches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_itemzuche_qian, "field 'tvItemzucheQian'");
    target.tvItemzucheQian = finder.castView(view, R.id.tv_itemzuche_qian, "field 'tvItemzucheQian'");
    view = finder.findRequiredView(source, R.id.img_title_rigth1, "field 'img_rigth1' and method 'onClick'");
    target.img_rigth1 = finder.castView(view, R.id.img_title_rigth1, "field 'img_rigth1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // back gets no listener here; the activity only changes its image while scrolling.
    view = finder.findRequiredView(source, R.id.img_title_back, "field 'back'");
    target.back = finder.castView(view, R.id.img_title_back, "field 'back'");
    // The five star images are bound in order 1 to 5, and the activity passes them to
    // Nonce.showstar in that order.
    view = finder.findRequiredView(source, R.id.img_star1, "field 'i1'");
    target.i1 = finder.castView(view, R.id.img_star1, "field 'i1'");
    view = finder.findRequiredView(source, R.id.img_star2, "field 'i2'");
    target.i2 = finder.castView(view, R.id.img_star2, "field 'i2'");
    view = finder.findRequiredView(source, R.id.img_star3, "field 'i3'");
    target.i3 = finder.castView(view, R.id.img_star3, "field 'i3'");
    view = finder.findRequiredView(source, R.id.img_star4, "field 'i4'");
    target.i4 = finder.castView(view, R.id.img_star4, "field 'i4'");
    view = finder.findRequiredView(source, R.id.img_star5, "field 'i5'");
    target.i5 = finder.castView(view, R.id.img_star5, "field 'i5'");
    view = finder.findRequiredView(source, R.id.tv_itemzuche_type, "field 'tvItemzucheType'");
    target.tvItemzucheType = finder.castView(view, R.id.tv_itemzuche_type, "field 'tvItemzucheType'");
    view = finder.findRequiredView(source, R.id.tv_dangqi, "field 'tvDangqi' and method 'onClick'");
    target.tvDangqi = finder.castView(view, R.id.tv_dangqi, "field 'tvDangqi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_jieshao, "field 'tvJieshao'");
    target.tvJieshao = finder.castView(view, R.id.tv_jieshao, "field 'tvJieshao'");
    view = finder.findRequiredView(source, R.id.tv_aihao, "field 'tvAihao'");
    target.tvAihao = finder.castView(view, R.id.tv_aihao, "field 'tvAihao'");
    view = finder.findRequiredView(source, R.id.ll_aihao, "field 'llaihao'");
    target.llaihao = finder.castView(view, R.id.ll_aihao, "field 'llaihao'");
    view = finder.findRequiredView(source, R.id.ll_techang, "field 'lltecahng'");
    target.lltecahng = finder.castView(view, R.id.ll_techang, "field 'lltecahng'");
    view = finder.findRequiredView(source, R.id.techang, "field 'techang'");
    target.techang = finder.castView(view, R.id.techang, "field 'techang'");
    // tv_gengduo is clickable like tv_yuyue and tv_dangqi, and all of them share the same onClick
    // entry point.
    view = finder.findRequiredView(source, R.id.tv_gengduo, "field 'tvgengduo' and method 'onClick'");
    target.tvgengduo = finder.castView(view, R.id.tv_gengduo, "field 'tvgengduo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_pingjia, "field 'tvPingjia'");
    target.tvPingjia = finder.castView(view, R.id.tv_pingjia, "field 'tvPingjia'");
    view = finder.findRequiredView(source, R.id.tv_zan, "field 'tvZan'");
    target.tvZan = finder.castView(view, R.id.tv_zan, "field 'tvZan'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rltitle'");
    target.rltitle = view;
    view = finder.findRequiredView(source, R.id.sc, "field 'scLl'");
    target.scLl = finder.castView(view, R.id.sc, "field 'scLl'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
    // ll_pingjia and ll_zan have no field and are looked up only to attach a listener, yet
    // findRequiredView still makes them mandatory in the layout.
    view = finder.findRequiredView(source, R.id.ll_pingjia, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_zan, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Drops the target's references to its views; the listeners attached in bind still capture
   * target and stay on their views.
   */
  @Override public void unbind(T target) {
    target.viewTop = null;
    target.sliderShouyeLunbo = null;
    target.imgItemZuche = null;
    target.tvItemzucheName = null;
    target.tvyuyue = null;
    target.tvItemzucheQian = null;
    target.img_rigth1 = null;
    target.back = null;
    target.i1 = null;
    target.i2 = null;
    target.i3 = null;
    target.i4 = null;
    target.i5 = null;
    target.tvItemzucheType = null;
    target.tvDangqi = null;
    target.tvJieshao = null;
    target.tvAihao = null;
    target.llaihao = null;
    target.lltecahng = null;
    target.techang = null;
    target.tvgengduo = null;
    target.listview = null;
    target.tvPingjia = null;
    target.tvZan = null;
    target.rltitle = null;
    target.scLl = null;
    target.llScwu = null;
  }
}
