/*
 * Connects the registration layout to RegisterActivity. bind finds each view by id, casts it and
 * stores it on the target, then wires four clickable views to the activity's shared onClick. The
 * agreement link tv_xieyi gets a listener but no field, so unbind clears only seven references.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks an id, findRequiredView fails with the quoted description. The layout
    // must therefore contain all eight ids looked up in bind.
    view = finder.findRequiredView(source, R.id.et_zhucephone, "field 'etZhucephone'");
    target.etZhucephone = finder.castView(view, R.id.et_zhucephone, "field 'etZhucephone'");
    view = finder.findRequiredView(source, R.id.et_zhuceyzm, "field 'etZhuceyzm'");
    target.etZhuceyzm = finder.castView(view, R.id.et_zhuceyzm, "field 'etZhuceyzm'");
    view = finder.findRequiredView(source, R.id.tv_huoquyzm, "field 'tvHuoquyzm' and method 'onClick'");
    target.tvHuoquyzm = finder.castView(view, R.id.tv_huoquyzm, "field 'tvHuoquyzm'");
    // The debouncing wrapper drops quick repeat taps, so a double tap on the code button reaches
    // onClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_nicheng, "field 'etNicheng'");
    target.etNicheng = finder.castView(view, R.id.et_nicheng, "field 'etNicheng'");
    view = finder.findRequiredView(source, R.id.et_zhucepwd, "field 'etZhucepwd'");
    target.etZhucepwd = finder.castView(view, R.id.et_zhucepwd, "field 'etZhucepwd'");
    view = finder.findRequiredView(source, R.id.img_eyes, "field 'imgEyes' and method 'onClick'");
    target.imgEyes = finder.castView(view, R.id.img_eyes, "field 'imgEyes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_zhuce, "field 'btZhuce' and method 'onClick'");
    target.btZhuce = finder.castView(view, R.id.bt_zhuce, "field 'btZhuce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_xieyi is looked up only to attach the listener; no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven stored fields are cleared. The listeners stay on their views.
    target.etZhucephone = null;
    target.etZhuceyzm = null;
    target.tvHuoquyzm = null;
    target.etNicheng = null;
    target.etZhucepwd = null;
    target.imgEyes = null;
    target.btZhuce = null;
  }
}
