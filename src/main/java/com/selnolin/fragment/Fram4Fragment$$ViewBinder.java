/*
 * Connects the fragment's layout to its fields and click handler. bind finds each required view by
 * id in the source and casts it into the matching field on the target. It wraps the two image
 * buttons in listeners that forward clicks to target.onClick. unbind nulls the same five fields so
 * the fragment no longer holds views once they are torn down. The click listeners stay attached to
 * the views themselves.
 */
package com.selnolin.fragment;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daimajia.slider.library.SliderLayout;
import com.selnolin.MyView.CustomGridView;
import com.selnolin.MyView.MyListView;
import com.selnolin.MyView.VpSwipeRefreshLayout;
import com.selnolin.hezhiyuanfang.R;

public class Fram4Fragment$$ViewBinder<T extends Fram4Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is the label that ButterKnife puts in the error it raises when
        // the id is missing or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.srl_house, "field 'srlhouse'");
        target.srlhouse = finder.castView(view, R.id.srl_house, "field 'srlhouse'");
        view = finder.findRequiredView(source, R.id.slider_shangcheng_lunbo, "field 'sliderShouyeLunbo'");
        target.sliderShouyeLunbo = finder.castView(view, R.id.slider_shangcheng_lunbo, "field 'sliderShouyeLunbo'");
        view = finder.findRequiredView(source, R.id.gv_shangchengfenlei, "field 'gv_fenlei'");
        target.gv_fenlei = finder.castView(view, R.id.gv_shangchengfenlei, "field 'gv_fenlei'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.sc, "field 'sc_s'");
        target.sc_s = finder.castView(view, R.id.sc, "field 'sc_s'");
        view = finder.findRequiredView(source, R.id.img_zuo, "method 'onClick'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a quick double tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_you, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.srlhouse = null;
        target.sliderShouyeLunbo = null;
        target.gv_fenlei = null;
        target.listview = null;
        target.sc_s = null;
    }
}
