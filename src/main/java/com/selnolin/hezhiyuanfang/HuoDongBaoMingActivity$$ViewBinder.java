/*
 * Connects the views of the event sign-up screen to the HuoDongBaoMingActivity that owns them, for
 * the ButterKnife runtime. bind looks up each view by its resource id in source and casts it into
 * the matching field of target. For six of the ids it also installs a listener that forwards
 * clicks to target.onClick, which switches on the view id. unbind clears the nine view fields
 * again, so bind must run before any field is read, and unbind only after the views are no longer
 * used.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.MyView.MyListView;

public class HuoDongBaoMingActivity$$ViewBinder<T extends HuoDongBaoMingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws, with the quoted description, if the id is absent from
   * source. A layout missing any of these ids therefore fails at bind time rather than later with
   * a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_shoujihao, "field 'etShoujihao'");
    target.etShoujihao = finder.castView(view, R.id.et_shoujihao, "field 'etShoujihao'");
    view = finder.findRequiredView(source, R.id.et_zhuceyzm, "field 'etZhuceyzm'");
    target.etZhuceyzm = finder.castView(view, R.id.et_zhuceyzm, "field 'etZhuceyzm'");
    // The tv_huoquyzm view is both stored in a field and given a click listener, hence the
    // combined description text.
    view = finder.findRequiredView(source, R.id.tv_huoquyzm, "field 'tvHuoquyzm' and method 'onClick'");
    target.tvHuoquyzm = finder.castView(view, R.id.tv_huoquyzm, "field 'tvHuoquyzm'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier click from any such
    // listener is still pending, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.cb_zhifubao, "field 'cbZhifubao'");
    target.cbZhifubao = finder.castView(view, R.id.cb_zhifubao, "field 'cbZhifubao'");
    view = finder.findRequiredView(source, R.id.cb_weixin, "field 'cbWeixin'");
    target.cbWeixin = finder.castView(view, R.id.cb_weixin, "field 'cbWeixin'");
    view = finder.findRequiredView(source, R.id.cb_yue, "field 'cbYue'");
    target.cbYue = finder.castView(view, R.id.cb_yue, "field 'cbYue'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    // The remaining five ids only get click forwarding; no field holds these views.
    view = finder.findRequiredView(source, R.id.bt_addbaoming, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhifubao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weixin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhifu_yue, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fukuan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.etShoujihao = null;
    target.etZhuceyzm = null;
    target.tvHuoquyzm = null;
    target.listview = null;
    target.cbZhifubao = null;
    target.cbWeixin = null;
    target.cbYue = null;
    target.tvMoney = null;
    target.tvNumber = null;
  }
}
