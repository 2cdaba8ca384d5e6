/*
 * Binds the seven annotated view fields of GroupNote_A to views found by id in the source,
 * including etNoteGn, which holds the notice text, and releases them on unbind. An id missing from
 * the layout, or a view of the wrong type, makes binding fail.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnolin.hezhiyuanfang.R;

public class GroupNote_A$$ViewBinder<T extends GroupNote_A> implements ButterKnife.ViewBinder<T> {
    /**
     * Expects the inflated layout to contain every listed id, so it must run after setContentView.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_title_back, "field 'imgTitleBack'");
        target.imgTitleBack = finder.castView(view, R.id.img_title_back, "field 'imgTitleBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth'");
        target.imgTitleRigth = finder.castView(view, R.id.img_title_rigth, "field 'imgTitleRigth'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
        view = finder.findRequiredView(source, R.id.img_title_rigth1, "field 'imgTitleRigth1'");
        target.imgTitleRigth1 = finder.castView(view, R.id.img_title_rigth1, "field 'imgTitleRigth1'");
        view = finder.findRequiredView(source, R.id.ll_pp, "field 'llPp'");
        target.llPp = finder.castView(view, R.id.ll_pp, "field 'llPp'");
        view = finder.findRequiredView(source, R.id.et_note_gn, "field 'etNoteGn'");
        target.etNoteGn = finder.castView(view, R.id.et_note_gn, "field 'etNoteGn'");
    }

    /**
     * Sets each field assigned in bind back to null, dropping the activity's references to its
     * views.
     */
    @Override
    public void unbind(T target) {
        target.imgTitleBack = null;
        target.tvTitle = null;
        target.imgTitleRigth = null;
        target.tvTitleRight = null;
        target.imgTitleRigth1 = null;
        target.llPp = null;
        target.etNoteGn = null;
    }
}
