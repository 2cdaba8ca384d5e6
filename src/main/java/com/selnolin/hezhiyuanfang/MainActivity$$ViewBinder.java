/*
 * Binds the seven views of MainActivity's layout to its fields by resource id, and releases them
 * again. bind looks up each id in source through the finder, which raises an error if the view is
 * missing. It then casts the view to the field's type. unbind sets the same fields back to null,
 * so the activity stops holding the views.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.selnolin.MyView.NestRadioGroup;

/**
 * The bound T lets one binder serve MainActivity and any subclass, because it only touches fields
 * declared in MainActivity.
 */
public class MainActivity$$ViewBinder<T extends com.selnolin.hezhiyuanfang.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string passed with each id names the target field and appears in the error raised when
    // the view is absent or has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.fl_main_fragment, "field 'flMainFragment'");
    target.flMainFragment = (FrameLayout) finder.castView(view, R.id.fl_main_fragment, "field 'flMainFragment'");
    view = (View) finder.findRequiredView(source, R.id.rb_main_check_1, "field 'rbMainCheck1'");
    target.rbMainCheck1 = (RadioButton) finder.castView(view, R.id.rb_main_check_1, "field 'rbMainCheck1'");
    view = (View) finder.findRequiredView(source, R.id.rb_main_check_2, "field 'rbMainCheck2'");
    target.rbMainCheck2 = (RadioButton) finder.castView(view, R.id.rb_main_check_2, "field 'rbMainCheck2'");
    view = (View) finder.findRequiredView(source, R.id.rb_main_check_3, "field 'rbMainCheck3'");
    target.rbMainCheck3 = (RadioButton) finder.castView(view, R.id.rb_main_check_3, "field 'rbMainCheck3'");
    view = (View) finder.findRequiredView(source, R.id.rb_main_check_4, "field 'rbMainCheck4'");
    target.rbMainCheck4 = (RadioButton) finder.castView(view, R.id.rb_main_check_4, "field 'rbMainCheck4'");
    view = (View) finder.findRequiredView(source, R.id.rb_main_check_5, "field 'rbMainCheck5'");
    target.rbMainCheck5 = (RadioButton) finder.castView(view, R.id.rb_main_check_5, "field 'rbMainCheck5'");
    view = (View) finder.findRequiredView(source, R.id.rg_main_check, "field 'rgMainCheck'");
    target.rgMainCheck = (NestRadioGroup) finder.castView(view, R.id.rg_main_check, "field 'rgMainCheck'");
  }

  @Override
  public void unbind(T target) {
    // Call this with the same target once its views are no longer needed; afterwards every field
    // set in bind is null.
    target.flMainFragment = null;
    target.rbMainCheck1 = null;
    target.rbMainCheck2 = null;
    target.rbMainCheck3 = null;
    target.rbMainCheck4 = null;
    target.rbMainCheck5 = null;
    target.rgMainCheck = null;
  }
}
