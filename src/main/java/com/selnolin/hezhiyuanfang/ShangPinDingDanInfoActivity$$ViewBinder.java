/*
 * Connects the order-detail activity to its layout, following the pattern ButterKnife generates
 * for a target's @Bind and @OnClick annotations. bind finds each view in source by resource id,
 * casts it to the field's type and stores it on the target. Four views also get listeners that
 * pass the clicked view to onClick(View). The title-right view calls the no-argument onClick
 * instead, and tv_fuzhi gets a listener but no field. unbind clears the fields that bind set, so
 * it only makes sense after bind.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.MyView.MyListView;

/**
 * The type bound T lets one binder serve ShangPinDingDanInfoActivity or any subclass that keeps
 * these fields.
 */
public class ShangPinDingDanInfoActivity$$ViewBinder<T extends ShangPinDingDanInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and its message names the quoted
    // field. Every view listed here must therefore exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    // castView converts the found View to the field's declared type, such as TextView here or
    // MyListView and LinearLayout further down. A type mismatch is reported using the same
    // description.
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_xingming, "field 'tvXingming'");
    target.tvXingming = finder.castView(view, R.id.tv_xingming, "field 'tvXingming'");
    view = finder.findRequiredView(source, R.id.tv_dizhi, "field 'tvDizhi'");
    target.tvDizhi = finder.castView(view, R.id.tv_dizhi, "field 'tvDizhi'");
    view = finder.findRequiredView(source, R.id.tv_yunfei, "field 'tvyunfei'");
    target.tvyunfei = finder.castView(view, R.id.tv_yunfei, "field 'tvyunfei'");
    view = finder.findRequiredView(source, R.id.list_shangpin, "field 'listShangpin'");
    target.listShangpin = finder.castView(view, R.id.list_shangpin, "field 'listShangpin'");
    view = finder.findRequiredView(source, R.id.tv_zongjia, "field 'tvZongjia'");
    target.tvZongjia = finder.castView(view, R.id.tv_zongjia, "field 'tvZongjia'");
    view = finder.findRequiredView(source, R.id.tv_beizhu, "field 'tvBeizhu'");
    target.tvBeizhu = finder.castView(view, R.id.tv_beizhu, "field 'tvBeizhu'");
    view = finder.findRequiredView(source, R.id.tv_dingdanhao, "field 'tvDingdanhao'");
    target.tvDingdanhao = finder.castView(view, R.id.tv_dingdanhao, "field 'tvDingdanhao'");
    view = finder.findRequiredView(source, R.id.tv_xiadantime, "field 'tvXiadantime'");
    target.tvXiadantime = finder.castView(view, R.id.tv_xiadantime, "field 'tvXiadantime'");
    view = finder.findRequiredView(source, R.id.tv_zhifustatus, "field 'tvZhifustatus'");
    target.tvZhifustatus = finder.castView(view, R.id.tv_zhifustatus, "field 'tvZhifustatus'");
    view = finder.findRequiredView(source, R.id.tv_jiaoyu, "field 'tvJiaoyu'");
    target.tvJiaoyu = finder.castView(view, R.id.tv_jiaoyu, "field 'tvJiaoyu'");
    view = finder.findRequiredView(source, R.id.tv_wuliudanhao, "field 'tvWuliudanhao'");
    target.tvWuliudanhao = finder.castView(view, R.id.tv_wuliudanhao, "field 'tvWuliudanhao'");
    view = finder.findRequiredView(source, R.id.tv_wuliuname, "field 'tvWuliuname'");
    target.tvWuliuname = finder.castView(view, R.id.tv_wuliuname, "field 'tvWuliuname'");
    // The description names both the field and the method because this view also gets a listener.
    // The listener must be attached before the next lookup reassigns view.
    view = finder.findRequiredView(source, R.id.tv_kanwuliu, "field 'tvkanwuliu' and method 'onClick'");
    target.tvkanwuliu = finder.castView(view, R.id.tv_kanwuliu, "field 'tvkanwuliu'");
    // DebouncingOnClickListener filters out rapid repeat taps before calling doClick. p0 is the
    // clicked view, and onClick(View) uses its id to choose a branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zongjine, "field 'tvZongjine'");
    target.tvZongjine = finder.castView(view, R.id.tv_zongjine, "field 'tvZongjine'");
    view = finder.findRequiredView(source, R.id.tv_zhifu, "field 'tvZhifu' and method 'onClick'");
    target.tvZhifu = finder.castView(view, R.id.tv_zhifu, "field 'tvZhifu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_sh, "field 'btSh' and method 'onClick'");
    target.btSh = finder.castView(view, R.id.bt_sh, "field 'btSh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wuliu, "field 'llwuliu'");
    target.llwuliu = finder.castView(view, R.id.ll_wuliu, "field 'llwuliu'");
    view = finder.findRequiredView(source, R.id.ll_zhifu, "field 'llzhifu'");
    target.llzhifu = finder.castView(view, R.id.ll_zhifu, "field 'llzhifu'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    // This listener ignores p0 and calls the no-argument onClick, which opens the confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bt, "field 'llbt'");
    target.llbt = finder.castView(view, R.id.ll_bt, "field 'llbt'");
    // tv_fuzhi has no field on the target and is looked up only to attach a listener, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_fuzhi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the 21 fields set in bind so the target no longer holds its views. The click listeners
    // remain attached to those views.
    target.tvTime = null;
    target.tvXingming = null;
    target.tvDizhi = null;
    target.tvyunfei = null;
    target.listShangpin = null;
    target.tvZongjia = null;
    target.tvBeizhu = null;
    target.tvDingdanhao = null;
    target.tvXiadantime = null;
    target.tvZhifustatus = null;
    target.tvJiaoyu = null;
    target.tvWuliudanhao = null;
    target.tvWuliuname = null;
    target.tvkanwuliu = null;
    target.tvZongjine = null;
    target.tvZhifu = null;
    target.btSh = null;
    target.llwuliu = null;
    target.llzhifu = null;
    target.tvTitleRight = null;
    target.llbt = null;
  }
}
