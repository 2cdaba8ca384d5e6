/*
 * Looks up the map view, search box and suggestion list in the activity's layout by resource id,
 * assigns them to the activity's fields, and clears those fields again on unbind.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;

public class MapLuXianActivity$$ViewBinder<T extends com.selnolin.hezhiyuanfang.MapLuXianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source; the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.et_ss, "field 'etSs'");
    target.etSs = finder.castView(view, R.id.et_ss, "field 'etSs'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be released once the activity no longer needs them.
    target.mapView = null;
    target.etSs = null;
    target.listview = null;
  }
}
