/*
 * Connects AddModeActivity's annotated fields to views found by resource id, and sends debounced
 * clicks on the title-right text to the activity's onClick. unbind clears the same three fields so
 * the activity no longer holds the views.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.MyView.CustomGridView;
import com.selnolin.hezhiyuanfang.R;

public class AddModeActivity$$ViewBinder<T extends AddModeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, and the description text names the field and method in the
    // error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.gv_prl, "field 'gvPrl'");
    target.gvPrl = finder.castView(view, R.id.gv_prl, "field 'gvPrl'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitleRight = null;
    target.gvPrl = null;
    target.et_content = null;
  }
}
