/*
 * Connects a WoDeHaoYouActivity to its layout: bind looks up the recycler list, the empty-state
 * layout and the title's right image by id, stores each in the activity's fields, and sends
 * debounced clicks on the image to onClick; unbind clears the three fields.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.recycle.RefreshRecyclerView;

public class WoDeHaoYouActivity$$ViewBinder<T extends WoDeHaoYouActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so the
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.fujinren_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fujinren_recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
    target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
    view = finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth' and method 'onClick'");
    target.imgTitleRigth = finder.castView(view, R.id.img_title_rigth, "field 'imgTitleRigth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.llScwu = null;
    target.imgTitleRigth = null;
  }
}
