/*
 * Fills the fragment's four view fields from its inflated layout and clears them again. Bind must
 * run before any field is used, and after unbind every field is null.
 */
package com.selnolin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnolin.hezhiyuanfang.R;
import com.selnolin.recycle.RefreshRecyclerView;

public class FuWuDingDanFragment$$ViewBinder<T extends FuWuDingDanFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up by id as required, so a layout lacking one of these ids fails at
        // bind time, and the quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.img_sc, "field 'imgSc'");
        target.imgSc = finder.castView(view, R.id.img_sc, "field 'imgSc'");
        view = finder.findRequiredView(source, R.id.tv_sc, "field 'tvSc'");
        target.tvSc = finder.castView(view, R.id.tv_sc, "field 'tvSc'");
        view = finder.findRequiredView(source, R.id.dingdan_recycle, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.dingdan_recycle, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
        target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
    }

    @Override
    public void unbind(T target) {
        target.imgSc = null;
        target.tvSc = null;
        target.mRecyclerView = null;
        target.llScwu = null;
    }
}
