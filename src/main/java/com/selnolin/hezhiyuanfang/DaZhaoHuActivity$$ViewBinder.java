/*
 * Connects DaZhaoHuActivity's annotated view fields and its send button to the inflated layout.
 * bind looks up each view by resource id in the source, casts it to the field's declared type and
 * stores it on the target. The send button also gets a listener that forwards taps to
 * target.onClick(). unbind clears the same ten fields, so it belongs after bind, and the target
 * must not touch those views once it has run.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DaZhaoHuActivity$$ViewBinder<T extends DaZhaoHuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id bound
    // here must exist in the layout inflated before bind runs.
    view = finder.findRequiredView(source, R.id.img_fujinderen, "field 'imgFujinderen'");
    target.imgFujinderen = finder.castView(view, R.id.img_fujinderen, "field 'imgFujinderen'");
    view = finder.findRequiredView(source, R.id.tv_fujinname, "field 'tvFujinname'");
    target.tvFujinname = finder.castView(view, R.id.tv_fujinname, "field 'tvFujinname'");
    view = finder.findRequiredView(source, R.id.tv_fujinjuli, "field 'tvFujinjuli'");
    target.tvFujinjuli = finder.castView(view, R.id.tv_fujinjuli, "field 'tvFujinjuli'");
    view = finder.findRequiredView(source, R.id.tv_userjibie, "field 'tvUserjibie'");
    target.tvUserjibie = finder.castView(view, R.id.tv_userjibie, "field 'tvUserjibie'");
    view = finder.findRequiredView(source, R.id.tv_userjibie1, "field 'tvUserjibie1'");
    target.tvUserjibie1 = finder.castView(view, R.id.tv_userjibie1, "field 'tvUserjibie1'");
    // The resource id tv_userjibi2 is bound to the field tvUserjibie2, so renaming either side
    // means updating both the annotation and this lookup.
    view = finder.findRequiredView(source, R.id.tv_userjibi2, "field 'tvUserjibie2'");
    target.tvUserjibie2 = finder.castView(view, R.id.tv_userjibi2, "field 'tvUserjibie2'");
    view = finder.findRequiredView(source, R.id.tv_userjibie3, "field 'tvUserjibie3'");
    target.tvUserjibie3 = finder.castView(view, R.id.tv_userjibie3, "field 'tvUserjibie3'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.ll_ziliao, "field 'llziliao'");
    target.llziliao = finder.castView(view, R.id.ll_ziliao, "field 'llziliao'");
    // Only a click handler is wired for bt_fasong and no field is stored; the debouncing listener
    // suppresses rapid repeat taps before calling target.onClick().
    view = finder.findRequiredView(source, R.id.bt_fasong, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Nulls the ten fields assigned in bind; the bt_fasong listener set in bind is not removed here.
   */
  @Override public void unbind(T target) {
    target.imgFujinderen = null;
    target.tvFujinname = null;
    target.tvFujinjuli = null;
    target.tvUserjibie = null;
    target.tvUserjibie1 = null;
    target.tvUserjibie2 = null;
    target.tvUserjibie3 = null;
    target.tv_content = null;
    target.etContent = null;
    target.llziliao = null;
  }
}
