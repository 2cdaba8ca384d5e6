/*
 * Generated view binding for the travel-note detail screen: bind looks up each required view under
 * the given source, casts it into the matching target field, and attaches click listeners that all
 * forward to the target's single onClick, while unbind later clears the fields. The target's own
 * switch on view id decides what each click does, so the listeners here hold no logic of their
 * own. Bind must run after the layout is set, since every lookup here is required.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.MyView.CircleImageView;
import com.selnolin.MyView.CustomGridView;
import com.selnolin.MyView.MyListView;
import com.selnolin.MyView.TranslucentScrollView;

public class YouJiInfoActivity$$ViewBinder<T extends com.selnolin.hezhiyuanfang.YouJiInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Seventeen views are stored in fields and five ids get a listener; four of those ids
   * (ll_pingjia, ll_zan, tv_fabiao, tv_more) are looked up only for the listener and never stored.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what ButterKnife puts in its error when the id is absent from the
    // source, so a missing view fails at bind time rather than showing up later as a null field.
    view = finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth1' and method 'onClick'");
    target.imgTitleRigth1 = finder.castView(view, R.id.img_title_rigth, "field 'imgTitleRigth1'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // handled, then calls doClick, which hands the view to target.onClick so the id switch there
    // picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.webview_youji, "field 'webviewYouji'");
    target.webviewYouji = finder.castView(view, R.id.webview_youji, "field 'webviewYouji'");
    view = finder.findRequiredView(source, R.id.gv_zan, "field 'gvZan'");
    target.gvZan = finder.castView(view, R.id.gv_zan, "field 'gvZan'");
    view = finder.findRequiredView(source, R.id.ll_dianzan, "field 'llDianzan'");
    target.llDianzan = finder.castView(view, R.id.ll_dianzan, "field 'llDianzan'");
    view = finder.findRequiredView(source, R.id.ll_bommt, "field 'll_bommt'");
    target.ll_bommt = finder.castView(view, R.id.ll_bommt, "field 'll_bommt'");
    view = finder.findRequiredView(source, R.id.ll_etpingjia, "field 'll_etpingjia'");
    target.ll_etpingjia = finder.castView(view, R.id.ll_etpingjia, "field 'll_etpingjia'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.sc, "field 'sc'");
    target.sc = finder.castView(view, R.id.sc, "field 'sc'");
    view = finder.findRequiredView(source, R.id.tv_pingjia, "field 'tvPingjia'");
    target.tvPingjia = finder.castView(view, R.id.tv_pingjia, "field 'tvPingjia'");
    view = finder.findRequiredView(source, R.id.tv_zan, "field 'tvZan'");
    target.tvZan = finder.castView(view, R.id.tv_zan, "field 'tvZan'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvname'");
    target.tvname = finder.castView(view, R.id.tv_username, "field 'tvname'");
    view = finder.findRequiredView(source, R.id.tv_infotitle, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_infotitle, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvtype'");
    target.tvtype = finder.castView(view, R.id.tv_type, "field 'tvtype'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    // The screen's root layout is bound here; the target compares its height with the root view's
    // to detect the soft keyboard.
    view = finder.findRequiredView(source, R.id.activity_you_ji_info, "field 'll_zuiwai'");
    target.ll_zuiwai = finder.castView(view, R.id.activity_you_ji_info, "field 'll_zuiwai'");
    view = finder.findRequiredView(source, R.id.img_photo, "field 'imgp'");
    target.imgp = finder.castView(view, R.id.img_photo, "field 'imgp'");
    view = finder.findRequiredView(source, R.id.ll_pingjias, "field 'llpingjia'");
    target.llpingjia = finder.castView(view, R.id.ll_pingjias, "field 'llpingjia'");
    // These four ids only need a listener, so the looked-up view is used without a cast and kept
    // in no field.
    view = finder.findRequiredView(source, R.id.ll_pingjia, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fabiao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field bound above so the target no longer holds the views; the click listeners
   * stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.imgTitleRigth1 = null;
    target.webviewYouji = null;
    target.gvZan = null;
    target.llDianzan = null;
    target.ll_bommt = null;
    target.ll_etpingjia = null;
    target.listview = null;
    target.sc = null;
    target.tvPingjia = null;
    target.tvZan = null;
    target.tvname = null;
    target.tv_title = null;
    target.tvtype = null;
    target.etContent = null;
    target.ll_zuiwai = null;
    target.imgp = null;
    target.llpingjia = null;
  }
}
