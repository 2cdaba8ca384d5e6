/*
 * Finds the required web view in WebActivity's layout and assigns it to its webview field; unbind
 * clears that field again.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
