/*
 * Looks up the tab strip and the pager by id in the given source and stores them in the activity's
 * fields, then sets both fields back to null on unbind.
 */
package com.selnolin.hezhiyuanfang;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

public class ShangPinDingDanActivity$$ViewBinder<T extends ShangPinDingDanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the error raised when no view has this id, so a missing view
    // fails here.
    view = finder.findRequiredView(source, R.id.lishi_tablayout, "field 'scTablayout'");
    target.scTablayout = finder.castView(view, R.id.lishi_tablayout, "field 'scTablayout'");
    view = finder.findRequiredView(source, R.id.lishi_viewpager, "field 'pager'");
    target.pager = finder.castView(view, R.id.lishi_viewpager, "field 'pager'");
  }

  @Override public void unbind(T target) {
    target.scTablayout = null;
    target.pager = null;
  }
}
