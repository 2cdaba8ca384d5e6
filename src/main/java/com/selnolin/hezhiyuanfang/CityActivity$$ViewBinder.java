/*
 * Binds CityActivity's seven annotated view fields. It looks up each required view by id in the
 * source and casts it to the field's type. Only the located-city text view gets a listener, a
 * debounced click handler that calls target.onClick(). unbind sets all seven fields back to null,
 * releasing the views the activity held. The description strings passed to each lookup name the
 * field, and for the located-city view the method too, so a missing id can be reported against
 * them.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.MyView.CustomGridView;

public class CityActivity$$ViewBinder<T extends CityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_title_back, "field 'imgTitleBack'");
    target.imgTitleBack = finder.castView(view, R.id.img_title_back, "field 'imgTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_dangqiancity, "field 'tvDangqiancity'");
    target.tvDangqiancity = finder.castView(view, R.id.tv_dangqiancity, "field 'tvDangqiancity'");
    // The listener below goes on this same view before `view` is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.tv_dingweicity, "field 'tvDingweicity' and method 'onClick'");
    target.tvDingweicity = finder.castView(view, R.id.tv_dingweicity, "field 'tvDingweicity'");
    // DebouncingOnClickListener drops clicks that arrive too soon after one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.gv_remen, "field 'gvRemen'");
    target.gvRemen = finder.castView(view, R.id.gv_remen, "field 'gvRemen'");
    view = finder.findRequiredView(source, R.id.list_city, "field 'listCity'");
    target.listCity = finder.castView(view, R.id.list_city, "field 'listCity'");
    view = finder.findRequiredView(source, R.id.list_zimu, "field 'listZimu'");
    target.listZimu = finder.castView(view, R.id.list_zimu, "field 'listZimu'");
    view = finder.findRequiredView(source, R.id.tv_remen, "field 'tvremen'");
    target.tvremen = finder.castView(view, R.id.tv_remen, "field 'tvremen'");
  }

  @Override
  public void unbind(T target) {
    target.imgTitleBack = null;
    target.tvDangqiancity = null;
    target.tvDingweicity = null;
    target.gvRemen = null;
    target.listCity = null;
    target.listZimu = null;
    target.tvremen = null;
  }
}
