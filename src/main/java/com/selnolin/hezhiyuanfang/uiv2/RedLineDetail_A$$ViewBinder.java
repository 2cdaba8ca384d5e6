/*
 * Binds the views of the RedLineDetail_A layout to that activity's fields and connects its two
 * contact buttons. bind looks up each view by id through the ButterKnife Finder, casts it to the
 * field's type and stores it on the target. It then gives the chat and phone layouts click
 * listeners that forward to target.onViewClicked. unbind clears the same fields, so bind must run
 * only after the layout has been inflated into the source.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.MyView.CircleImageView;
import com.selnolin.MyView.CustomGridView;
import com.selnolin.MyView.TranslucentScrollView;
import com.selnolin.hezhiyuanfang.R;

/**
 * The type bound T lets one binder serve RedLineDetail_A and any subclass, reaching its
 * package-visible fields directly.
 */
public class RedLineDetail_A$$ViewBinder<T extends RedLineDetail_A> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.img_cover_rld, "field 'imgCoverRld'");
    target.imgCoverRld = finder.castView(view, R.id.img_cover_rld, "field 'imgCoverRld'");
    view = finder.findRequiredView(source, R.id.img_head_rld, "field 'imgHeadRld'");
    target.imgHeadRld = finder.castView(view, R.id.img_head_rld, "field 'imgHeadRld'");
    view = finder.findRequiredView(source, R.id.tv_name_rld, "field 'tvNameRld'");
    target.tvNameRld = finder.castView(view, R.id.tv_name_rld, "field 'tvNameRld'");
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tv_weixin'");
    target.tv_weixin = finder.castView(view, R.id.tv_weixin, "field 'tv_weixin'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tv_qq'");
    target.tv_qq = finder.castView(view, R.id.tv_qq, "field 'tv_qq'");
    view = finder.findRequiredView(source, R.id.tv_level_rld, "field 'tvLevelRld'");
    target.tvLevelRld = finder.castView(view, R.id.tv_level_rld, "field 'tvLevelRld'");
    view = finder.findRequiredView(source, R.id.img_sex_rld, "field 'imgSexRld'");
    target.imgSexRld = finder.castView(view, R.id.img_sex_rld, "field 'imgSexRld'");
    view = finder.findRequiredView(source, R.id.tv_info_rld, "field 'tvInfoRld'");
    target.tvInfoRld = finder.castView(view, R.id.tv_info_rld, "field 'tvInfoRld'");
    view = finder.findRequiredView(source, R.id.tv_type_rld, "field 'tvTypeRld'");
    target.tvTypeRld = finder.castView(view, R.id.tv_type_rld, "field 'tvTypeRld'");
    view = finder.findRequiredView(source, R.id.tv_inner_rld, "field 'tvInnerRld'");
    target.tvInnerRld = finder.castView(view, R.id.tv_inner_rld, "field 'tvInnerRld'");
    view = finder.findRequiredView(source, R.id.gv_rld, "field 'gvRld'");
    target.gvRld = finder.castView(view, R.id.gv_rld, "field 'gvRld'");
    view = finder.findRequiredView(source, R.id.sc_rld, "field 'scRld'");
    target.scRld = finder.castView(view, R.id.sc_rld, "field 'scRld'");
    // rlTitle is declared as a plain View, so the found view is assigned without a castView step;
    // viewTop below is handled the same way.
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = view;
    view = finder.findRequiredView(source, R.id.img_title_back, "field 'imgTitleBack'");
    target.imgTitleBack = finder.castView(view, R.id.img_title_back, "field 'imgTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_title_rigth1, "field 'imgTitleRigth1'");
    target.imgTitleRigth1 = finder.castView(view, R.id.img_title_rigth1, "field 'imgTitleRigth1'");
    view = finder.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewTop = view;
    // This description names both the field and the click method, so an error for a missing view
    // shows both places that depend on it.
    view = finder.findRequiredView(source, R.id.lay_chat_rld, "field 'layChatRld' and method 'onViewClicked'");
    target.layChatRld = finder.castView(view, R.id.lay_chat_rld, "field 'layChatRld'");
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has
    // finished dispatching, and doClick passes the tapped view on so onViewClicked can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // This layout shares the same handler as the chat layout, and onViewClicked tells the two
    // apart by view id.
    view = finder.findRequiredView(source, R.id.lay_tel_rld, "field 'layTelRld' and method 'onViewClicked'");
    target.layTelRld = finder.castView(view, R.id.lay_tel_rld, "field 'layTelRld'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_you_ji_info, "field 'activityYouJiInfo'");
    target.activityYouJiInfo = finder.castView(view, R.id.activity_you_ji_info, "field 'activityYouJiInfo'");
  }

  /**
   * unbind clears every field that bind set and removes neither click listener, so the views
   * themselves still call back into the target after this runs.
   */
  @Override
  public void unbind(T target) {
    target.imgCoverRld = null;
    target.imgHeadRld = null;
    target.tvNameRld = null;
    target.tv_weixin = null;
    target.tv_qq = null;
    target.tvLevelRld = null;
    target.imgSexRld = null;
    target.tvInfoRld = null;
    target.tvTypeRld = null;
    target.tvInnerRld = null;
    target.gvRld = null;
    target.scRld = null;
    target.rlTitle = null;
    target.imgTitleBack = null;
    target.tvTitle = null;
    target.imgTitleRigth1 = null;
    target.viewTop = null;
    target.layChatRld = null;
    target.layTelRld = null;
    target.activityYouJiInfo = null;
  }
}
