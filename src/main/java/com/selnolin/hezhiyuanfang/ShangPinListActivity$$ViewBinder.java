/*
 * Looks up each view the goods list screen needs by resource id, casts it, and stores it in the
 * matching field of the target activity. It then routes clicks from six views to the activity's
 * single onClick handler. bind must run after the layout is set, because findRequiredView fails
 * when an id is absent from the source. unbind clears the nine stored references but leaves the
 * click listeners on the views.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.recycle.RefreshRecyclerView;

public class ShangPinListActivity$$ViewBinder<T extends ShangPinListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found, and the quoted text names the field so the
    // error says which binding failed.
    view = finder.findRequiredView(source, R.id.tv_zonghe, "field 'tvZonghe'");
    target.tvZonghe = finder.castView(view, R.id.tv_zonghe, "field 'tvZonghe'");
    view = finder.findRequiredView(source, R.id.tv_jiage, "field 'tvJiage'");
    target.tvJiage = finder.castView(view, R.id.tv_jiage, "field 'tvJiage'");
    view = finder.findRequiredView(source, R.id.tv_xiaoliang, "field 'tvXiaoliang'");
    target.tvXiaoliang = finder.castView(view, R.id.tv_xiaoliang, "field 'tvXiaoliang'");
    view = finder.findRequiredView(source, R.id.shangpin_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.shangpin_recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    // The three sort bars are both stored as fields and wired for clicks, so one view lookup
    // serves both purposes.
    view = finder.findRequiredView(source, R.id.ll_zonghepaixu, "field 'llZonghepaixu' and method 'onClick'");
    target.llZonghepaixu = finder.castView(view, R.id.ll_zonghepaixu, "field 'llZonghepaixu'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so one tap cannot
    // start several reloads in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jiagepaixu, "field 'llJiagepaixu' and method 'onClick'");
    target.llJiagepaixu = finder.castView(view, R.id.ll_jiagepaixu, "field 'llJiagepaixu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xiaoliangpaixu, "field 'llXiaoliangpaixu' and method 'onClick'");
    target.llXiaoliangpaixu = finder.castView(view, R.id.ll_xiaoliangpaixu, "field 'llXiaoliangpaixu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button, search bar and cart area are wired for clicks only. No field keeps them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.img_zuo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ss, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shopcar, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the fields set in bind, so the activity no longer refers to those views once unbind
   * is called.
   */
  @Override public void unbind(T target) {
    target.tvZonghe = null;
    target.tvJiage = null;
    target.tvXiaoliang = null;
    target.mRecyclerView = null;
    target.llScwu = null;
    target.tvNumber = null;
    target.llZonghepaixu = null;
    target.llJiagepaixu = null;
    target.llXiaoliangpaixu = null;
  }
}
