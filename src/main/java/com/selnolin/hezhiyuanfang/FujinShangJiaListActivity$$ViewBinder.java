/*
 * Connects the list screen's tab strip, pager and title-bar image to its fields by view id.
 * Debounced taps on that image go to the screen's onClick, and unbind clears the three fields.
 */
package com.selnolin.hezhiyuanfang;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FujinShangJiaListActivity$$ViewBinder<T extends com.selnolin.hezhiyuanfang.FujinShangJiaListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lishi_tablayout, "field 'scTablayout'");
    target.scTablayout = finder.castView(view, R.id.lishi_tablayout, "field 'scTablayout'");
    view = finder.findRequiredView(source, R.id.lishi_viewpager, "field 'pager'");
    target.pager = finder.castView(view, R.id.lishi_viewpager, "field 'pager'");
    // The lookup throws if the id is absent, since the view is required; the same view then gets
    // the click listener.
    view = finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth' and method 'onClick'");
    target.imgTitleRigth = finder.castView(view, R.id.img_title_rigth, "field 'imgTitleRigth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the screen's references to its views.
    target.scTablayout = null;
    target.pager = null;
    target.imgTitleRigth = null;
  }
}
