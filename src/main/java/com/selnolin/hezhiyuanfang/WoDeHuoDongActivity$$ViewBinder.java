/*
 * Looks up the tab strip and the view pager in the inflated layout by id and stores them in the
 * activity's fields. unbind sets both fields to null so the activity no longer holds the views.
 */
package com.selnolin.hezhiyuanfang;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

public class WoDeHuoDongActivity$$ViewBinder<T extends WoDeHuoDongActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent, so the
        // layout must contain both ids.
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
