/*
 * Connects the order screen's layout views to fields of the activity and sends its clickable views
 * to the activity's single onClick handler. bind looks up each view by id in the source, casts it
 * to the field's declared type and stores it on the target. Six of the views also get a debouncing
 * click listener that forwards to target.onClick. unbind clears only the view fields, so it
 * belongs after bind and leaves the listeners on the views.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.MyView.CircleImageView;

/**
 * Generic over T so the same binder also serves a subclass of the activity; ButterKnife finds this
 * class by the activity's class name plus the $$ViewBinder suffix.
 */
public class XiaDanZuCheActivity$$ViewBinder<T extends XiaDanZuCheActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each of the 21 findRequiredView calls throws if the id is absent from source, naming the
     * field or method from its description string, and castView throws if the view's class does
     * not match the field. A layout missing any of these ids therefore stops binding at that view.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; each listener is attached right after its lookup, before view
        // is reassigned.
        View view;
        view = finder.findRequiredView(source, R.id.img_item_zuche, "field 'imgItemZuche'");
        target.imgItemZuche = finder.castView(view, R.id.img_item_zuche, "field 'imgItemZuche'");
        view = finder.findRequiredView(source, R.id.tv_itemzuche_name, "field 'tvItemzucheName'");
        target.tvItemzucheName = finder.castView(view, R.id.tv_itemzuche_name, "field 'tvItemzucheName'");
        view = finder.findRequiredView(source, R.id.tv_itemzuche_qian, "field 'tvItemzucheQian'");
        target.tvItemzucheQian = finder.castView(view, R.id.tv_itemzuche_qian, "field 'tvItemzucheQian'");
        view = finder.findRequiredView(source, R.id.img_star1, "field 'i1'");
        target.i1 = finder.castView(view, R.id.img_star1, "field 'i1'");
        view = finder.findRequiredView(source, R.id.img_star2, "field 'i2'");
        target.i2 = finder.castView(view, R.id.img_star2, "field 'i2'");
        view = finder.findRequiredView(source, R.id.img_star3, "field 'i3'");
        target.i3 = finder.castView(view, R.id.img_star3, "field 'i3'");
        view = finder.findRequiredView(source, R.id.img_star4, "field 'i4'");
        target.i4 = finder.castView(view, R.id.img_star4, "field 'i4'");
        view = finder.findRequiredView(source, R.id.img_star5, "field 'i5'");
        target.i5 = finder.castView(view, R.id.img_star5, "field 'i5'");
        view = finder.findRequiredView(source, R.id.tv_itemzuche_type, "field 'tvItemzucheType'");
        target.tvItemzucheType = finder.castView(view, R.id.tv_itemzuche_type, "field 'tvItemzucheType'");
        // The field name differs from the id here: the view with id tv_gouwu_num is stored in
        // tv_tianshu.
        view = finder.findRequiredView(source, R.id.tv_gouwu_num, "field 'tv_tianshu'");
        target.tv_tianshu = finder.castView(view, R.id.tv_gouwu_num, "field 'tv_tianshu'");
        // Both date labels are kept as fields and also receive clicks, so their description names
        // both the field and the method.
        view = finder.findRequiredView(source, R.id.tv_kaishitime, "field 'tvKaishitime' and method 'onClick'");
        target.tvKaishitime = finder.castView(view, R.id.tv_kaishitime, "field 'tvKaishitime'");
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been let through, so a quick double tap does not open the date picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // p0 is the clicked view; onClick tells the six sources apart by its id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_jieshutime, "field 'tvJieshutime' and method 'onClick'");
        target.tvJieshutime = finder.castView(view, R.id.tv_jieshutime, "field 'tvJieshutime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cb_zhifubao, "field 'cbZhifubao'");
        target.cbZhifubao = finder.castView(view, R.id.cb_zhifubao, "field 'cbZhifubao'");
        view = finder.findRequiredView(source, R.id.cb_weixin, "field 'cbWeixin'");
        target.cbWeixin = finder.castView(view, R.id.cb_weixin, "field 'cbWeixin'");
        view = finder.findRequiredView(source, R.id.cb_yue, "field 'cbYue'");
        target.cbYue = finder.castView(view, R.id.cb_yue, "field 'cbYue'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        // The next four views are not stored as fields; they are looked up only to receive the
        // shared onClick listener.
        view = finder.findRequiredView(source, R.id.ll_zhifubao, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_weixin, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_zhifu_yue, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_fukuan, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every field that bind set, so the activity keeps no view references afterwards; the
     * click listeners stay on the views and still point at target.
     */
    @Override
    public void unbind(T target) {
        target.imgItemZuche = null;
        target.tvItemzucheName = null;
        target.tvItemzucheQian = null;
        target.i1 = null;
        target.i2 = null;
        target.i3 = null;
        target.i4 = null;
        target.i5 = null;
        target.tvItemzucheType = null;
        target.tv_tianshu = null;
        target.tvKaishitime = null;
        target.tvJieshutime = null;
        target.cbZhifubao = null;
        target.cbWeixin = null;
        target.cbYue = null;
        target.tvMoney = null;
        target.tvNumber = null;
    }
}
