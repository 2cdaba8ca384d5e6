/*
 * Binds the order-detail screen's image and nine text views onto its fields, and routes clicks on
 * the phone and copy views to the target's onClick. bind looks each view up by id and throws if
 * one is missing; unbind clears the field references.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.MyView.CircleImageView;

public class WoDeDingDanInfoActivity$$ViewBinder<T extends WoDeDingDanInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_item_dingdan, "field 'imgItemDingdan'");
        target.imgItemDingdan = (CircleImageView) finder.castView(view, R.id.img_item_dingdan, "field 'imgItemDingdan'");
        view = finder.findRequiredView(source, R.id.tv_dingdan_name, "field 'tvDingdanName'");
        target.tvDingdanName = (TextView) finder.castView(view, R.id.tv_dingdan_name, "field 'tvDingdanName'");
        // The phone view is both a bound field and a click source, so one lookup serves both the
        // cast and the listener.
        view = finder.findRequiredView(source, R.id.tv_dingdan_phone, "field 'tvDingdanPhone' and method 'onClick'");
        target.tvDingdanPhone = (TextView) finder.castView(view, R.id.tv_dingdan_phone, "field 'tvDingdanPhone'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // dials or copies only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // target is final so the anonymous listener can capture it; the clicked
                        // view is passed through so onClick can switch on its id.
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_dingdan_num, "field 'tvDingdanNum'");
        target.tvDingdanNum = (TextView) finder.castView(view, R.id.tv_dingdan_num, "field 'tvDingdanNum'");
        view = finder.findRequiredView(source, R.id.tv_dingdanshifu, "field 'tvDingdanshifu'");
        target.tvDingdanshifu = (TextView) finder.castView(view, R.id.tv_dingdanshifu, "field 'tvDingdanshifu'");
        view = finder.findRequiredView(source, R.id.tv_dingdanhao, "field 'tvDingdanhao'");
        target.tvDingdanhao = (TextView) finder.castView(view, R.id.tv_dingdanhao, "field 'tvDingdanhao'");
        view = finder.findRequiredView(source, R.id.tv_xiadantime, "field 'tvXiadantime'");
        target.tvXiadantime = (TextView) finder.castView(view, R.id.tv_xiadantime, "field 'tvXiadantime'");
        view = finder.findRequiredView(source, R.id.tv_fuwutime, "field 'tvFuwutime'");
        target.tvFuwutime = (TextView) finder.castView(view, R.id.tv_fuwutime, "field 'tvFuwutime'");
        view = finder.findRequiredView(source, R.id.tv_zhifustatus, "field 'tvZhifustatus'");
        target.tvZhifustatus = (TextView) finder.castView(view, R.id.tv_zhifustatus, "field 'tvZhifustatus'");
        view = finder.findRequiredView(source, R.id.tv_zhifufangshi, "field 'tvZhifufangshi'");
        target.tvZhifufangshi = (TextView) finder.castView(view, R.id.tv_zhifufangshi, "field 'tvZhifufangshi'");
        // The copy view has no field on the target; it is looked up only to attach the click
        // handler, which is why unbind does not touch it.
        view = finder.findRequiredView(source, R.id.tv_fuzhi, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only field references are cleared; the listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.imgItemDingdan = null;
        target.tvDingdanName = null;
        target.tvDingdanPhone = null;
        target.tvDingdanNum = null;
        target.tvDingdanshifu = null;
        target.tvDingdanhao = null;
        target.tvXiadantime = null;
        target.tvFuwutime = null;
        target.tvZhifustatus = null;
        target.tvZhifufangshi = null;
    }
}
