/*
 * Binds the activity's map view, search box and list from their layout ids into the target's
 * fields, and clears those fields again on unbind.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;

public class LuXianMapActivity$$ViewBinder<T extends LuXianMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so an absent id makes binding fail, and the quoted text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.et_ss, "field 'etSs'");
    target.etSs = finder.castView(view, R.id.et_ss, "field 'etSs'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.mapView = null;
    target.etSs = null;
    target.listview = null;
  }
}
