/*
 * Assigns ZhuiJiaYouJiActivity's recycler view, empty-state layout and title-right label by id.
 * Each lookup is required, so a missing id fails at bind time. unbind nulls the same three fields,
 * and no click listeners are set here.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnolin.recycle.RefreshRecyclerView;

public class ZhuiJiaYouJiActivity$$ViewBinder<T extends ZhuiJiaYouJiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
      view = (View)finder.findRequiredView(source, R.id.youji_recycle, "field 'mRecyclerView'");
        target.mRecyclerView = (RefreshRecyclerView) finder.castView(view, R.id.youji_recycle, "field 'mRecyclerView'");
        view = (View)finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
        target.llScwu = (LinearLayout) finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
      view = (View)finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    }

    /**
     * Clears only the fields bind assigned; the views themselves are left untouched.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.llScwu = null;
        target.tvTitleRight = null;
    }
}
