/*
 * Connects PublishStore_A's @Bind fields to the views of the given source through ButterKnife's
 * Finder, and sends clicks on four of them to the target's onViewClicked. bind looks up each view
 * by id, casts it to the field's declared type and stores it. findRequiredView throws if an id is
 * missing from the layout, so a renamed or removed view fails at bind time rather than later.
 * unbind clears the same fifteen fields, so bind must run before any of them is read.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.MyView.CustomGridView;
import com.selnolin.hezhiyuanfang.R;

/**
 * Generic over T, so one binder serves PublishStore_A and any subclass of it; the fields it writes
 * have no access modifier, which is why this class lives in the same package.
 */
public class PublishStore_A$$ViewBinder<T extends com.selnolin.hezhiyuanfang.uiv2.PublishStore_A> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each id is found once and the same View both
        // fills the field and, where needed, gets the listener.
        View view;
        // The description string is only used in the error message when the id is absent or the
        // cast fails.
        view = (View) finder.findRequiredView(source, R.id.tv_quyu, "field 'tv_quyu' and method 'onViewClicked'");
        target.tv_quyu = (TextView) finder.castView(view, R.id.tv_quyu, "field 'tv_quyu'");
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap on a view calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same method, which tells the views apart with
                // getId(); adding a clickable view needs both a listener here and a case there.
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_title_back, "field 'imgTitleBack'");
        target.imgTitleBack = (ImageView) finder.castView(view, R.id.img_title_back, "field 'imgTitleBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth'");
        target.imgTitleRigth = (ImageView) finder.castView(view, R.id.img_title_rigth, "field 'imgTitleRigth'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_title_rigth1, "field 'imgTitleRigth1'");
        target.imgTitleRigth1 = (ImageView) finder.castView(view, R.id.img_title_rigth1, "field 'imgTitleRigth1'");
        view = (View) finder.findRequiredView(source, R.id.ll_pp, "field 'llPp'");
        target.llPp = (RelativeLayout) finder.castView(view, R.id.ll_pp, "field 'llPp'");
        view = (View) finder.findRequiredView(source, R.id.et_shangjiaming, "field 'etShangjiaming'");
        target.etShangjiaming = (EditText) finder.castView(view, R.id.et_shangjiaming, "field 'etShangjiaming'");
        view = (View) finder.findRequiredView(source, R.id.tv_leixing, "field 'tvLeixing' and method 'onViewClicked'");
        target.tvLeixing = (TextView) finder.castView(view, R.id.tv_leixing, "field 'tvLeixing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_jianjie, "field 'etJianjie'");
        target.etJianjie = (EditText) finder.castView(view, R.id.et_jianjie, "field 'etJianjie'");
        view = (View) finder.findRequiredView(source, R.id.et_dizhi, "field 'etDizhi'");
        target.etDizhi = (EditText) finder.castView(view, R.id.et_dizhi, "field 'etDizhi'");
        view = (View) finder.findRequiredView(source, R.id.tv_jingweidu, "field 'tvJingweidu' and method 'onViewClicked'");
        target.tvJingweidu = (TextView) finder.castView(view, R.id.tv_jingweidu, "field 'tvJingweidu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_dianhua, "field 'etDianhua'");
        target.etDianhua = (EditText) finder.castView(view, R.id.et_dianhua, "field 'etDianhua'");
        view = (View) finder.findRequiredView(source, R.id.gv_zhaopian, "field 'gvZhaopian'");
        target.gvZhaopian = (CustomGridView) finder.castView(view, R.id.gv_zhaopian, "field 'gvZhaopian'");
        view = (View) finder.findRequiredView(source, R.id.activity_shen_qing_sha_jia, "field 'activityShenQingShaJia'");
        target.activityShenQingShaJia = (LinearLayout) finder.castView(view, R.id.activity_shen_qing_sha_jia, "field 'activityShenQingShaJia'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the screen's references to its views; any use of these
        // fields after unbind throws a NullPointerException.
        target.tv_quyu = null;
        target.imgTitleBack = null;
        target.tvTitle = null;
        target.imgTitleRigth = null;
        target.tvTitleRight = null;
        target.imgTitleRigth1 = null;
        target.llPp = null;
        target.etShangjiaming = null;
        target.tvLeixing = null;
        target.etJianjie = null;
        target.etDizhi = null;
        target.tvJingweidu = null;
        target.etDianhua = null;
        target.gvZhaopian = null;
        target.activityShenQingShaJia = null;
    }
}
