/*
 * Looks up each of the six views that FG_Moods binds, by id in source, casts each to its field
 * type and stores it on target. It also hooks img_you's clicks to target.onViewClicked, and unbind
 * sets all six fields back to null. findRequiredView fails with the given description when an id
 * is missing, so every one of these ids must exist in the fragment's layout.
 */
package com.selnolin.hezhiyuanfang.uiv2.fg;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.hezhiyuanfang.R;

public class FG_Moods$$ViewBinder<T extends FG_Moods> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_fgmoods, "field 'rlvFgmoods'");
    target.rlvFgmoods = finder.castView(view, R.id.rlv_fgmoods, "field 'rlvFgmoods'");
    view = finder.findRequiredView(source, R.id.refresh_fgmoods, "field 'refreshFgmoods'");
    target.refreshFgmoods = finder.castView(view, R.id.refresh_fgmoods, "field 'refreshFgmoods'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    // rl_title is stored without a cast because the field is declared as plain View.
    target.rlTitle = view;
    view = finder.findRequiredView(source, R.id.img_you, "field 'imgYou' and method 'onViewClicked'");
    target.imgYou = finder.castView(view, R.id.img_you, "field 'imgYou'");
    // DebouncingOnClickListener merges clicks that arrive before the next frame into one, so a
    // fast double tap on img_you reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.lay_bottom_fgmoods, "field 'layBottomFgmoods'");
    target.layBottomFgmoods = finder.castView(view, R.id.lay_bottom_fgmoods, "field 'layBottomFgmoods'");
    view = finder.findRequiredView(source, R.id.et_note_fgmoods, "field 'etNoteFgmoods'");
    target.etNoteFgmoods = finder.castView(view, R.id.et_note_fgmoods, "field 'etNoteFgmoods'");
  }

  @Override
  public void unbind(T target) {
    // Runs through ButterKnife.unbind in onDestroyView; these fields stay null until the next
    // bind.
    target.rlvFgmoods = null;
    target.refreshFgmoods = null;
    target.rlTitle = null;
    target.imgYou = null;
    target.layBottomFgmoods = null;
    target.etNoteFgmoods = null;
  }
}
