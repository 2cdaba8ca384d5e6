/*
 * Binds YiJianFanKuiActivity's feedback list, empty-state image and text, empty-state container,
 * input box and swipe-refresh layout to its fields with ButterKnife. Taps on bt_yijianfasong go to
 * the target's no-argument onClick(). findRequiredView fails when any of these ids is missing from
 * source, so the layout must hold all seven views.
 */
package com.selnolin.hezhiyuanfang;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class YiJianFanKuiActivity$$ViewBinder<T extends com.selnolin.hezhiyuanfang.YiJianFanKuiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.yijian_recycle, "field 'listview'");
    target.listview = finder.castView(view, R.id.yijian_recycle, "field 'listview'");
    view = finder.findRequiredView(source, R.id.img_sc, "field 'imgSc'");
    target.imgSc = finder.castView(view, R.id.img_sc, "field 'imgSc'");
    view = finder.findRequiredView(source, R.id.tv_sc, "field 'tvSc'");
    target.tvSc = finder.castView(view, R.id.tv_sc, "field 'tvSc'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
    view = finder.findRequiredView(source, R.id.et_yijian, "field 'etYijian'");
    target.etYijian = finder.castView(view, R.id.et_yijian, "field 'etYijian'");
    view = finder.findRequiredView(source, R.id.rl_jilu_refresh, "field 'swip'");
    target.swip = finder.castView(view, R.id.rl_jilu_refresh, "field 'swip'");
    view = finder.findRequiredView(source, R.id.bt_yijianfasong, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Unlike the binder for the address screen, this handler takes no View, so the clicked
          // view is dropped.
          target.onClick();
        }
      });
  }

  /**
   * Clears each field bound above, so the activity keeps no view references after teardown.
   */
  @Override
  public void unbind(T target) {
    target.listview = null;
    target.imgSc = null;
    target.tvSc = null;
    target.llScwu = null;
    target.etYijian = null;
    target.swip = null;
  }
}
