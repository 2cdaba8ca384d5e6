/*
 * Connects the order-confirmation layout to the fields of QueRenDingDanActivity. bind looks up
 * each view by id in source, casts it to the field's type and stores it on target. unbind clears
 * the same eleven fields. Three views also get click listeners that forward to the activity's
 * single onClick, which switches on the clicked view's id: the address row, the submit text and
 * the add-address button.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.MyView.MyListView;

public class QueRenDingDanActivity$$ViewBinder<T extends QueRenDingDanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id. Every view
    // listed in bind must therefore exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_beizhu, "field 'etbeizhu'");
    target.etbeizhu = finder.castView(view, R.id.et_beizhu, "field 'etbeizhu'");
    view = finder.findRequiredView(source, R.id.ll_dizhi, "field 'lldizhi' and method 'onClick'");
    target.lldizhi = finder.castView(view, R.id.ll_dizhi, "field 'lldizhi'");
    // DebouncingOnClickListener passes a tap on to doClick but drops quick repeat taps, so a
    // double tap reaches onClick once. The same wrapper is used for all three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // viewTop is kept as a plain View, so it is stored without a cast.
    target.viewTop = view;
    view = finder.findRequiredView(source, R.id.tv_zhifu, "field 'tvzhifu' and method 'onClick'");
    target.tvzhifu = finder.castView(view, R.id.tv_zhifu, "field 'tvzhifu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xingming, "field 'tvXingming'");
    target.tvXingming = finder.castView(view, R.id.tv_xingming, "field 'tvXingming'");
    view = finder.findRequiredView(source, R.id.tv_dizhi, "field 'tvDizhi'");
    target.tvDizhi = finder.castView(view, R.id.tv_dizhi, "field 'tvDizhi'");
    view = finder.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onClick'");
    target.btAdd = finder.castView(view, R.id.bt_add, "field 'btAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_shangpin, "field 'listShangpin'");
    target.listShangpin = finder.castView(view, R.id.list_shangpin, "field 'listShangpin'");
    view = finder.findRequiredView(source, R.id.tv_zongjia, "field 'tvZongjia'");
    target.tvZongjia = finder.castView(view, R.id.tv_zongjia, "field 'tvZongjia'");
    view = finder.findRequiredView(source, R.id.tv_zongjine, "field 'tv_zongjine'");
    target.tv_zongjine = finder.castView(view, R.id.tv_zongjine, "field 'tv_zongjine'");
    view = finder.findRequiredView(source, R.id.tv_youfei, "field 'tvyoufei'");
    target.tvyoufei = finder.castView(view, R.id.tv_youfei, "field 'tvyoufei'");
  }

  @Override
  public void unbind(T target) {
    // Only the eleven stored references are nulled. The listeners attached in bind stay on the
    // views.
    target.etbeizhu = null;
    target.lldizhi = null;
    target.viewTop = null;
    target.tvzhifu = null;
    target.tvXingming = null;
    target.tvDizhi = null;
    target.btAdd = null;
    target.listShangpin = null;
    target.tvZongjia = null;
    target.tv_zongjine = null;
    target.tvyoufei = null;
  }
}
