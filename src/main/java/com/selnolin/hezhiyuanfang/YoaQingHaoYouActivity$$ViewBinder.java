/*
 * Binds YoaQingHaoYouActivity's web view and title-right image with ButterKnife. Taps on that
 * image go, debounced, to the target's no-argument onClick(), and unbind nulls both fields.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class YoaQingHaoYouActivity$$ViewBinder<T extends com.selnolin.hezhiyuanfang.YoaQingHaoYouActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    // This view is both stored in a field and given the click listener, so it must exist in
    // source.
    view = finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth' and method 'onClick'");
    target.imgTitleRigth = finder.castView(view, R.id.img_title_rigth, "field 'imgTitleRigth'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.webview = null;
    target.imgTitleRigth = null;
  }
}
