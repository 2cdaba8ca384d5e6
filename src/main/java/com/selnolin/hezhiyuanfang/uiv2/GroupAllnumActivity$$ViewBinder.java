/*
 * Connects the eight annotated view fields of GroupAllnumActivity to views in the given source by
 * id, and clears them again on unbind. Each field is looked up with findRequiredView, so binding
 * stops if an id is absent from the layout. The found view is then cast to the field's declared
 * type before it is assigned.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnolin.MyView.CircleImageView;
import com.selnolin.hezhiyuanfang.R;

public class GroupAllnumActivity$$ViewBinder<T extends GroupAllnumActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * ButterKnife.bind(this) passes the activity as both target and source, so this must run after
     * setContentView or the ids will not resolve. Each description string only labels the error
     * raised when a lookup or cast fails.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycle_lisst, "field 'recycleList'");
        target.recycleList = finder.castView(view, R.id.recycle_lisst, "field 'recycleList'");
        view = finder.findRequiredView(source, R.id.img_fujinderen, "field 'imgFujinderen'");
        target.imgFujinderen = finder.castView(view, R.id.img_fujinderen, "field 'imgFujinderen'");
        view = finder.findRequiredView(source, R.id.tv_fujinname, "field 'tvFujinname'");
        target.tvFujinname = finder.castView(view, R.id.tv_fujinname, "field 'tvFujinname'");
        view = finder.findRequiredView(source, R.id.tv_action_itemwg, "field 'tvActionItemwg'");
        target.tvActionItemwg = finder.castView(view, R.id.tv_action_itemwg, "field 'tvActionItemwg'");
        view = finder.findRequiredView(source, R.id.img_sex, "field 'imgSex'");
        target.imgSex = finder.castView(view, R.id.img_sex, "field 'imgSex'");
        view = finder.findRequiredView(source, R.id.img_renzheng, "field 'imgRenzheng'");
        target.imgRenzheng = finder.castView(view, R.id.img_renzheng, "field 'imgRenzheng'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    }

    /**
     * Nulls every field that bind set, so the activity stops holding its views; reading any of
     * them afterwards yields null.
     */
    @Override
    public void unbind(T target) {
        target.recycleList = null;
        target.imgFujinderen = null;
        target.tvFujinname = null;
        target.tvActionItemwg = null;
        target.imgSex = null;
        target.imgRenzheng = null;
        target.tvCity = null;
        target.swipeRefresh = null;
    }
}
