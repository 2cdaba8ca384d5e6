/*
 * Connects ShangChengFenLeiActivity to its layout. bind stores four required views in the
 * activity's fields. It routes clicks on img_zuo, ll_ss and rl_shopcar, each through a debouncing
 * listener, to the single onClick(View), which tells them apart by view id. unbind nulls the four
 * fields.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ShangChengFenLeiActivity$$ViewBinder<T extends ShangChengFenLeiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_zuo, "field 'imgZuo' and method 'onClick'");
    target.imgZuo = finder.castView(view, R.id.img_zuo, "field 'imgZuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.gtv_fenlei, "field 'gtvFenlei'");
    target.gtvFenlei = finder.castView(view, R.id.gtv_fenlei, "field 'gtvFenlei'");
    // ll_ss and rl_shopcar are looked up only to attach the listener and are kept in no field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_ss, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_shopcar, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgZuo = null;
    target.tvNumber = null;
    target.listview = null;
    target.gtvFenlei = null;
  }
}
