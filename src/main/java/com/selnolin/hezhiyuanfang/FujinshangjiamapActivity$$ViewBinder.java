/*
 * Attaches the activity's views to its fields by id and connects three image buttons to its
 * onClick. bind finds each required view in the source, casts it into the matching field on the
 * target, and gives each of the three buttons a debouncing listener that forwards to
 * target.onClick. unbind sets the same six fields back to null, so the activity keeps no view
 * references afterwards. bind needs the layout already set, because findRequiredView throws when
 * an id is not found.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;

public class FujinshangjiamapActivity$$ViewBinder<T extends com.selnolin.hezhiyuanfang.FujinshangjiamapActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.etss, "field 'et_ss'");
        target.et_ss = finder.castView(view, R.id.etss, "field 'et_ss'");
        view = finder.findRequiredView(source, R.id.llvp, "field 'll_vp'");
        target.ll_vp = finder.castView(view, R.id.llvp, "field 'll_vp'");
        // The description string names both the field and the method, so an error for a missing
        // view reports both uses of this id.
        view = finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth' and method 'onClick'");
        target.imgTitleRigth = finder.castView(view, R.id.img_title_rigth, "field 'imgTitleRigth'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_title_rigth1, "field 'imgTitleRigth1' and method 'onClick'");
        target.imgTitleRigth1 = finder.castView(view, R.id.img_title_rigth1, "field 'imgTitleRigth1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mapfujin, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.mapfujin, "field 'mapView'");
        view = finder.findRequiredView(source, R.id.img_publish, "field 'imgPublish' and method 'onClick'");
        target.imgPublish = finder.castView(view, R.id.img_publish, "field 'imgPublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared here; the click listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.et_ss = null;
        target.ll_vp = null;
        target.imgTitleRigth = null;
        target.imgTitleRigth1 = null;
        target.mapView = null;
        target.imgPublish = null;
    }
}
