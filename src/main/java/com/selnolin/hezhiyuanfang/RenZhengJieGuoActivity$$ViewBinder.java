/*
 * Connects the verification result screen's eight widgets to its fields and routes the retry
 * button's clicks to the activity's no-argument onClick, then clears those fields again on unbind.
 * bind must run after the layout is set, because every lookup is required and ButterKnife's
 * findRequiredView throws when an id is absent from the source view.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RenZhengJieGuoActivity$$ViewBinder<T extends RenZhengJieGuoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_status, "field 'imgStatus'");
    target.imgStatus = finder.castView(view, R.id.img_status, "field 'imgStatus'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_yuanyin, "field 'tvyuanyin'");
    target.tvyuanyin = finder.castView(view, R.id.tv_yuanyin, "field 'tvyuanyin'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.ll_shibai, "field 'llshibai'");
    target.llshibai = finder.castView(view, R.id.ll_shibai, "field 'llshibai'");
    view = finder.findRequiredView(source, R.id.ll_ok, "field 'llOk'");
    target.llOk = finder.castView(view, R.id.ll_ok, "field 'llOk'");
    // The same view is both the bound field and the click source, so one lookup covers both.
    // DebouncingOnClickListener drops clicks that follow too closely on a previous one.
    view = finder.findRequiredView(source, R.id.bt_renzheng, "field 'btRenzheng' and method 'onClick'");
    target.btRenzheng = finder.castView(view, R.id.bt_renzheng, "field 'btRenzheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
  }

  /**
   * Nulls each of the eight fields set in bind, so the activity no longer holds references to the
   * views.
   */
  @Override public void unbind(T target) {
    target.imgStatus = null;
    target.tvStatus = null;
    target.tvyuanyin = null;
    target.tvName = null;
    target.tvCode = null;
    target.llshibai = null;
    target.llOk = null;
    target.btRenzheng = null;
  }
}
