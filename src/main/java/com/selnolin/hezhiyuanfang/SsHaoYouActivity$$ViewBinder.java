/*
 * Wires the views of SsHaoYouActivity's layout into its fields and sends clicks on two of them to
 * the activity's onClick. bind looks up each id with findRequiredView, casts it into the matching
 * field, and attaches a debouncing click listener to the ll_haoyou row and the img_back button.
 * unbind nulls the fields that bind set. bind has to run before any of these fields are read,
 * which the activity does through ButterKnife.bind(this) in onCreate.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.MyView.CircleImageView;

public class SsHaoYouActivity$$ViewBinder<T extends SsHaoYouActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each cast has to happen right after its
    // own find call.
    View view;
    // The quoted description names the field or method in the error ButterKnife raises when the id
    // is absent from the inflated layout.
    view = finder.findRequiredView(source, R.id.et_ss, "field 'etSs'");
    target.etSs = finder.castView(view, R.id.et_ss, "field 'etSs'");
    view = finder.findRequiredView(source, R.id.img_fujinderen, "field 'imgFujinderen'");
    target.imgFujinderen = finder.castView(view, R.id.img_fujinderen, "field 'imgFujinderen'");
    view = finder.findRequiredView(source, R.id.tv_fujinname, "field 'tvFujinname'");
    target.tvFujinname = finder.castView(view, R.id.tv_fujinname, "field 'tvFujinname'");
    view = finder.findRequiredView(source, R.id.tv_fujinjuli, "field 'tvFujinjuli'");
    target.tvFujinjuli = finder.castView(view, R.id.tv_fujinjuli, "field 'tvFujinjuli'");
    view = finder.findRequiredView(source, R.id.tv_userjibie, "field 'tvUserjibie'");
    target.tvUserjibie = finder.castView(view, R.id.tv_userjibie, "field 'tvUserjibie'");
    view = finder.findRequiredView(source, R.id.tv_userjibie1, "field 'tvUserjibie1'");
    target.tvUserjibie1 = finder.castView(view, R.id.tv_userjibie1, "field 'tvUserjibie1'");
    view = finder.findRequiredView(source, R.id.tv_userjibie2, "field 'tvUserjibie2'");
    target.tvUserjibie2 = finder.castView(view, R.id.tv_userjibie2, "field 'tvUserjibie2'");
    view = finder.findRequiredView(source, R.id.tv_userjibie3, "field 'tvUserjibie3'");
    target.tvUserjibie3 = finder.castView(view, R.id.tv_userjibie3, "field 'tvUserjibie3'");
    // This view is both a bound field and a click source, so its description names both.
    view = finder.findRequiredView(source, R.id.ll_haoyou, "field 'llHaoyou' and method 'onClick'");
    target.llHaoyou = finder.castView(view, R.id.ll_haoyou, "field 'llHaoyou'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens the next screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_back is bound only for clicks and gets no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.etSs = null;
    target.imgFujinderen = null;
    target.tvFujinname = null;
    target.tvFujinjuli = null;
    target.tvUserjibie = null;
    target.tvUserjibie1 = null;
    target.tvUserjibie2 = null;
    target.tvUserjibie3 = null;
    target.llHaoyou = null;
  }
}
