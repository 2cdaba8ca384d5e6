/*
 * Connects the views of a PingJiaActivity layout to the activity's fields and sends submit-button
 * clicks to its onClick with no arguments. bind finds each required view by id, casts it to the
 * field's type and assigns it. unbind sets those six fields back to null. ButterKnife.bind in
 * onCreate runs bind, which must happen before init uses any field.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PingJiaActivity$$ViewBinder<T extends PingJiaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_goods, "field 'imgGoods'");
    target.imgGoods = finder.castView(view, R.id.img_goods, "field 'imgGoods'");
    view = finder.findRequiredView(source, R.id.img_userlogo, "field 'imgUserlogo'");
    target.imgUserlogo = finder.castView(view, R.id.img_userlogo, "field 'imgUserlogo'");
    view = finder.findRequiredView(source, R.id.ratxing, "field 'ratxing'");
    target.ratxing = finder.castView(view, R.id.ratxing, "field 'ratxing'");
    // The layout id gv_pingjia is bound to the field gvZhaopian, so the id and the field name
    // differ here.
    view = finder.findRequiredView(source, R.id.gv_pingjia, "field 'gvZhaopian'");
    target.gvZhaopian = finder.castView(view, R.id.gv_pingjia, "field 'gvZhaopian'");
    view = finder.findRequiredView(source, R.id.cb_niming, "field 'cbNiming'");
    target.cbNiming = finder.castView(view, R.id.cb_niming, "field 'cbNiming'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    // The submit button goes to the no-argument onClick. The listener ignores the clicked view and
    // drops quick repeat taps.
    view = finder.findRequiredView(source, R.id.bt_tijiao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the submit listener stays on the button.
    target.imgGoods = null;
    target.imgUserlogo = null;
    target.ratxing = null;
    target.gvZhaopian = null;
    target.cbNiming = null;
    target.etContent = null;
  }
}
