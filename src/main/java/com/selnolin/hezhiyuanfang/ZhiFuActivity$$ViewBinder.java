/*
 * Connects ZhiFuActivity's view fields to its layout and sends clicks to its onClick. bind looks
 * up each view by id, casts it into the matching field, and attaches a debouncing listener to the
 * pay label and to the three option rows. unbind later nulls the same six fields. Every lookup
 * uses findRequiredView, so bind must run after the layout is set, or it fails on the first
 * missing id.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ZhiFuActivity$$ViewBinder<T extends ZhiFuActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // tv_zhifu is both a field and a click target, so this one lookup feeds the cast below and
        // the listener.
        view = (View) finder.findRequiredView(source, R.id.tv_zhifu, "field 'tvzhifu' and method 'onClick'");
        target.tvzhifu = (TextView) finder.castView(view, R.id.tv_zhifu, "field 'tvzhifu'");
        // DebouncingOnClickListener forwards a click to doClick and drops rapid repeats. Every
        // listener in bind calls the same target.onClick, which tells the sources apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = (View) finder.findRequiredView(source, R.id.cb_zhifubao, "field 'cbZhifubao'");
        target.cbZhifubao = (CheckBox) finder.castView(view, R.id.cb_zhifubao, "field 'cbZhifubao'");
        view = (View) finder.findRequiredView(source, R.id.cb_weixin, "field 'cbWeixin'");
        target.cbWeixin = (CheckBox) finder.castView(view, R.id.cb_weixin, "field 'cbWeixin'");
        view = (View) finder.findRequiredView(source, R.id.cb_yue, "field 'cbYue'");
        target.cbYue = (CheckBox) finder.castView(view, R.id.cb_yue, "field 'cbYue'");
        view = (View) finder.findRequiredView(source, R.id.tv_zongjine, "field 'tvZongjine'");
        target.tvZongjine = (TextView) finder.castView(view, R.id.tv_zongjine, "field 'tvZongjine'");

        // The three option rows get only listeners and no fields, so unbind has nothing of theirs
        // to clear.
        view = (View) finder.findRequiredView(source, R.id.ll_zhifubao, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_weixin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_zhifu_yue, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls only the six view fields; the click listeners stay on the views and still hold target.
     */
    @Override
    public void unbind(T target) {
        target.tvzhifu = null;
        target.tvTime = null;
        target.cbZhifubao = null;
        target.cbWeixin = null;
        target.cbYue = null;
        target.tvZongjine = null;
    }
}
