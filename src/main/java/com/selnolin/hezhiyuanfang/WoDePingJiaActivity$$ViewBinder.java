/*
 * Binds the tab strip, view pager, title-bar right text, a relative layout and a plain view into
 * the activity by id. Taps on the title text go to the activity's onClick, which opens the
 * order-type popup, and unbind nulls all five fields.
 */
package com.selnolin.hezhiyuanfang;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WoDePingJiaActivity$$ViewBinder<T extends WoDePingJiaActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lishi_tablayout, "field 'scTablayout'");
        target.scTablayout = finder.castView(view, R.id.lishi_tablayout, "field 'scTablayout'");
        view = finder.findRequiredView(source, R.id.lishi_viewpager, "field 'pager'");
        target.pager = finder.castView(view, R.id.lishi_viewpager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        // The debouncing listener ignores a repeat click posted before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_pp, "field 'llpp'");
        target.llpp = finder.castView(view, R.id.ll_pp, "field 'llpp'");
        // The view is stored without a cast because the field is a plain View.
        view = finder.findRequiredView(source, R.id.viewx, "field 'v_iewx'");
        target.v_iewx = (View) view;
    }

    @Override public void unbind(T target) {
        target.scTablayout = null;
        target.pager = null;
        target.tvTitleRight = null;
        target.llpp = null;
        target.v_iewx = null;
    }
}
