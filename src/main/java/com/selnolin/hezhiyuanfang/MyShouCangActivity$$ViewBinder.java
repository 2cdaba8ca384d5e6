/*
 * Binds the views of the collection screen's layout to MyShouCangActivity's fields and releases
 * them again. bind looks up each required view by id in source, casts it to the field's type and
 * stores it on target. For the title-right text and the delete button it also installs a click
 * listener that forwards to target.onClick. unbind sets the same six fields back to null, so the
 * activity keeps no references to those views afterwards.
 */
package com.selnolin.hezhiyuanfang;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MyShouCangActivity$$ViewBinder<T extends MyShouCangActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, because each view is only needed until
        // it is cast and stored.
        View view;
        // findRequiredView fails when the id is absent from source. The description string names
        // the field and the method, for the error it reports.
        view = (View) finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
        target.tvTitleRight = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        // The debouncing listener keeps rapid repeated taps from all reaching onClick. onClick
        // tells the two buttons apart by view id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.lishi_tablayout, "field 'scTablayout'");
        target.scTablayout = (TabLayout) finder.castView(view, R.id.lishi_tablayout, "field 'scTablayout'");

        view = (View) finder.findRequiredView(source, R.id.bt_shanchu, "field 'btShanchu' and method 'onClick'");
        target.btShanchu = (Button) finder.castView(view, R.id.bt_shanchu, "field 'btShanchu'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.lv_shocuang, "field 'lvShocuang'");
        target.lvShocuang = (RecyclerView) finder.castView(view, R.id.lv_shocuang, "field 'lvShocuang'");

        view = (View) finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
        target.llScwu = (LinearLayout) finder.castView(view, R.id.ll_scwu, "field 'llScwu'");

        view = (View) finder.findRequiredView(source, R.id.srl_shoucang, "field 'srlShoucang'");
        target.srlShoucang = (SwipeRefreshLayout) finder.castView(view, R.id.srl_shoucang, "field 'srlShoucang'");

    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here. The click listeners stay on the views themselves.
        target.tvTitleRight = null;
        target.scTablayout = null;
        target.btShanchu = null;
        target.lvShocuang = null;
        target.llScwu = null;
        target.srlShoucang = null;
    }
}
