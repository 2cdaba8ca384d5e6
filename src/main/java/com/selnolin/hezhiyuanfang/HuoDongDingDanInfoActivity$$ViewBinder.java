/*
 * Wires the activity's layout into its fields. bind looks up each view by resource id in the
 * source, casts it to the field's declared type and stores it on the target. It also attaches
 * click listeners that forward to the target's single onClick. unbind clears those same fields so
 * the target drops its view references. bind must run after the layout is inflated, because every
 * lookup is required and ButterKnife throws, quoting the given description, when an id is absent.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.MyView.MyListView;

public class HuoDongDingDanInfoActivity$$ViewBinder<T extends com.selnolin.hezhiyuanfang.HuoDongDingDanInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The quoted strings only appear in the error that names which field or method needed a missing
   * view. The same view reference is reused for the listener right after the cast.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvtime'");
    target.tvtime = finder.castView(view, R.id.tv_time, "field 'tvtime'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    // DebouncingOnClickListener drops a second tap that arrives before the first has been
    // processed, so a quick double tap on the title-right view reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the tapped view, and onClick tells its three sources apart by that view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_zuixinhuodong, "field 'imgZuixinhuodong'");
    target.imgZuixinhuodong = finder.castView(view, R.id.img_zuixinhuodong, "field 'imgZuixinhuodong'");
    view = finder.findRequiredView(source, R.id.tv_zuixinhuodong_name, "field 'tvZuixinhuodongName'");
    target.tvZuixinhuodongName = finder.castView(view, R.id.tv_zuixinhuodong_name, "field 'tvZuixinhuodongName'");
    view = finder.findRequiredView(source, R.id.tv_zuixinhuodong_date, "field 'tvZuixinhuodongDate'");
    target.tvZuixinhuodongDate = finder.castView(view, R.id.tv_zuixinhuodong_date, "field 'tvZuixinhuodongDate'");
    view = finder.findRequiredView(source, R.id.tv_zuixinhuodong_money, "field 'tvZuixinhuodongMoney'");
    target.tvZuixinhuodongMoney = finder.castView(view, R.id.tv_zuixinhuodong_money, "field 'tvZuixinhuodongMoney'");
    view = finder.findRequiredView(source, R.id.tv_baomingnum, "field 'tvBaomingnum'");
    target.tvBaomingnum = finder.castView(view, R.id.tv_baomingnum, "field 'tvBaomingnum'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_dingdanhao, "field 'tvDingdanhao'");
    target.tvDingdanhao = finder.castView(view, R.id.tv_dingdanhao, "field 'tvDingdanhao'");
    view = finder.findRequiredView(source, R.id.tv_xiadantime, "field 'tvXiadantime'");
    target.tvXiadantime = finder.castView(view, R.id.tv_xiadantime, "field 'tvXiadantime'");
    view = finder.findRequiredView(source, R.id.tv_zhifustatus, "field 'tvZhifustatus'");
    target.tvZhifustatus = finder.castView(view, R.id.tv_zhifustatus, "field 'tvZhifustatus'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.ll_zhifu, "field 'llzhifu'");
    target.llzhifu = finder.castView(view, R.id.ll_zhifu, "field 'llzhifu'");
    view = finder.findRequiredView(source, R.id.tv_zhifufangshi, "field 'tvzhifufangshi'");
    target.tvzhifufangshi = finder.castView(view, R.id.tv_zhifufangshi, "field 'tvzhifufangshi'");
    // The pay view gets both a field and a listener, so the activity can change it and also react
    // to taps on it.
    view = finder.findRequiredView(source, R.id.tv_fukuan, "field 'tvZhifu' and method 'onClick'");
    target.tvZhifu = finder.castView(view, R.id.tv_fukuan, "field 'tvZhifu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The copy view gets only a listener and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.tv_fuzhi, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled. The listeners stay on the views, and a later bind overwrites every
   * field again.
   */
  @Override public void unbind(T target) {
    target.tvtime = null;
    target.tvTitleRight = null;
    target.imgZuixinhuodong = null;
    target.tvZuixinhuodongName = null;
    target.tvZuixinhuodongDate = null;
    target.tvZuixinhuodongMoney = null;
    target.tvBaomingnum = null;
    target.listview = null;
    target.tvDingdanhao = null;
    target.tvXiadantime = null;
    target.tvZhifustatus = null;
    target.tvMoney = null;
    target.tvNumber = null;
    target.llzhifu = null;
    target.tvzhifufangshi = null;
    target.tvZhifu = null;
  }
}
