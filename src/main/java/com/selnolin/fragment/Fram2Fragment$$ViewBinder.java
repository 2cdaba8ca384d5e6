/*
 * Binds the views of Fram2Fragment's inflated layout into its fields and sends clicks from five
 * views to the fragment's single onClick method. The fragment must call bind after inflating its
 * layout, because every lookup here is required. The fragment must call unbind when its view is
 * destroyed, which nulls the six fields so the fragment keeps no references to old views.
 */
package com.selnolin.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.hezhiyuanfang.R;

public class Fram2Fragment$$ViewBinder<T extends Fram2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing from the layout, so a
    // layout without any of these ids breaks binding at startup.
    view = finder.findRequiredView(source, R.id.tv_woyaozuche, "field 'tvWoyaozuche' and method 'onClick'");
    target.tvWoyaozuche = finder.castView(view, R.id.tv_woyaozuche, "field 'tvWoyaozuche'");
    // The debouncing listener collapses rapid repeated taps into one call, so onClick does not
    // start duplicate screens or reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zuche_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.zuche_recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.xian, "field 'vxian'");
    // xian is stored as a plain View, so no cast is needed.
    target.vxian = view;
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
    view = finder.findRequiredView(source, R.id.rb_fuwu, "field 'rbFuwu' and method 'onClick'");
    target.rbFuwu = finder.castView(view, R.id.rb_fuwu, "field 'rbFuwu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_juli, "field 'rbJuli' and method 'onClick'");
    target.rbJuli = finder.castView(view, R.id.rb_juli, "field 'rbJuli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rb_jiage and rb_zonghe only receive click listeners and have no fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rb_jiage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_zonghe, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are nulled here; any late callback in the fragment must null-check these views.
   */
  @Override public void unbind(T target) {
    target.tvWoyaozuche = null;
    target.mRecyclerView = null;
    target.vxian = null;
    target.llScwu = null;
    target.rbFuwu = null;
    target.rbJuli = null;
  }
}
