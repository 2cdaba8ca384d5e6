/*
 * Binds the views of Fram3Fragment's inflated layout into seven fields and sends clicks from four
 * views to the fragment's onClick method. Each lookup is required, so the layout must contain
 * every id, including tv_title, which is resolved through io.rong.imkit's R class. unbind nulls
 * all seven fields when the fragment destroys its view.
 */
package com.selnolin.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.hezhiyuanfang.R;

public class Fram3Fragment$$ViewBinder<T extends Fram3Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // xian is kept as a plain View and serves as the popup anchor, so it needs no cast.
    view = finder.findRequiredView(source, R.id.xian, "field 'vxian'");
    target.vxian = view;
    // tvWoyaozuche is bound only as a field; it gets no click listener here.
    view = finder.findRequiredView(source, R.id.tv_woyaozuche, "field 'tvWoyaozuche'");
    target.tvWoyaozuche = finder.castView(view, R.id.tv_woyaozuche, "field 'tvWoyaozuche'");
    view = finder.findRequiredView(source, R.id.zuche_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.zuche_recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
    // This id comes from io.rong.imkit's resources, not the app's R. The lookup fails if the
    // inflated layout has no view with that id.
    view = finder.findRequiredView(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, io.rong.imkit.R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rb_fuwu, "field 'rbFuwu' and method 'onClick'");
    target.rbFuwu = finder.castView(view, R.id.rb_fuwu, "field 'rbFuwu'");
    // The debouncing listener drops rapid repeat taps, so one tap causes at most one reload.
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
    // rb_jiage and rb_zonghe have listeners but no fields, so unbind does not touch them.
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
   * Listeners remain on the discarded views; only the fragment's fields are cleared.
   */
  @Override public void unbind(T target) {
    target.vxian = null;
    target.tvWoyaozuche = null;
    target.mRecyclerView = null;
    target.llScwu = null;
    target.tvTitle = null;
    target.rbFuwu = null;
    target.rbJuli = null;
  }
}
