/*
 * Connects a Fram5Fragment instance to its inflated layout. bind looks up each listed view id
 * under the given source and stores the cast view in the matching fragment field. For clickable
 * ids it also attaches a listener that forwards the click to the fragment's single onClick method,
 * and some ids get only a listener and no field. unbind undoes the field half by setting each
 * bound field back to null, so it belongs after bind and before the fields are needed again; the
 * click listeners stay on the views.
 */
package com.selnolin.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.hezhiyuanfang.R;

/**
 * The type parameter lets the same binder serve Fram5Fragment or a subclass, since every write
 * goes through the target's package-visible fields.
 */
public class Fram5Fragment$$ViewBinder<T extends com.selnolin.fragment.Fram5Fragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the fragment inflated, and finder resolves ids under it. The local
   * view is reused for each lookup, so each listener has to be attached before the next lookup
   * overwrites the variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted description when the id is
    // absent, so every id here must exist in the layout passed as source. castView then converts
    // the view to the field's declared type, LinearLayout in this case.
    view = finder.findRequiredView(source, R.id.ll_dangqi, "field 'lldangqi'");
    target.lldangqi = finder.castView(view, R.id.ll_dangqi, "field 'lldangqi'");
    view = finder.findRequiredView(source, R.id.img_vip, "field 'vip'");
    target.vip = finder.castView(view, R.id.img_vip, "field 'vip'");
    // The description names both the field and the method because this one view feeds two
    // bindings: the imgnPhoto field and a click handler.
    view = finder.findRequiredView(source, R.id.imgn_photo, "field 'imgnPhoto' and method 'onClick'");
    target.imgnPhoto = finder.castView(view, R.id.imgn_photo, "field 'imgnPhoto'");
    // DebouncingOnClickListener drops repeat clicks that arrive in the short window after an
    // accepted one, so a double tap opens one screen. doClick passes the tapped view on, so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gerenname, "field 'tvGerenname'");
    target.tvGerenname = finder.castView(view, R.id.tv_gerenname, "field 'tvGerenname'");
    view = finder.findRequiredView(source, R.id.tv_gerenjibie, "field 'tvGerenjibie'");
    target.tvGerenjibie = finder.castView(view, R.id.tv_gerenjibie, "field 'tvGerenjibie'");
    view = finder.findRequiredView(source, R.id.tv_shangpinnum, "field 'tvShangpinnum'");
    target.tvShangpinnum = finder.castView(view, R.id.tv_shangpinnum, "field 'tvShangpinnum'");
    view = finder.findRequiredView(source, R.id.tv_fuwunum, "field 'tvFuwunum'");
    target.tvFuwunum = finder.castView(view, R.id.tv_fuwunum, "field 'tvFuwunum'");
    view = finder.findRequiredView(source, R.id.tv_yue, "field 'tvYue'");
    target.tvYue = finder.castView(view, R.id.tv_yue, "field 'tvYue'");
    // tvrenzheng shares its click with ll_rz further down; onClick treats both ids as one case.
    view = finder.findRequiredView(source, R.id.tv_renzheng, "field 'tvrenzheng' and method 'onClick'");
    target.tvrenzheng = finder.castView(view, R.id.tv_renzheng, "field 'tvrenzheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gerentime, "field 'time' and method 'onClick'");
    target.time = finder.castView(view, R.id.tv_gerentime, "field 'time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // gvMine gets no click listener here; the fragment wires its item clicks separately through
    // setOnItemClickListener.
    view = finder.findRequiredView(source, R.id.gv_mine, "field 'gvMine'");
    target.gvMine = finder.castView(view, R.id.gv_mine, "field 'gvMine'");
    view = finder.findRequiredView(source, R.id.tv_mine_shangjia, "field 'tv_shangjia' and method 'onClick'");
    target.tv_shangjia = finder.castView(view, R.id.tv_mine_shangjia, "field 'tv_shangjia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_siji, "field 'tv_siji' and method 'onClick'");
    target.tv_siji = finder.castView(view, R.id.tv_mine_siji, "field 'tv_siji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_banyou, "field 'tv_banyou' and method 'onClick'");
    target.tv_banyou = finder.castView(view, R.id.tv_mine_banyou, "field 'tv_banyou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // banyourz, sijizg and shangjiarz route to the same onClick cases as their matching apply
    // views, so tapping either view of a pair runs the same checks.
    view = finder.findRequiredView(source, R.id.tv_mine_banyousta, "field 'banyourz' and method 'onClick'");
    target.banyourz = finder.castView(view, R.id.tv_mine_banyousta, "field 'banyourz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_sijista, "field 'sijizg' and method 'onClick'");
    target.sijizg = finder.castView(view, R.id.tv_mine_sijista, "field 'sijizg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_shangjiasta, "field 'shangjiarz' and method 'onClick'");
    target.shangjiarz = finder.castView(view, R.id.tv_mine_shangjiasta, "field 'shangjiarz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_wodedrzi is display-only: it receives the same auth label as tvrenzheng but has no
    // listener.
    view = finder.findRequiredView(source, R.id.tv_mine_wodedrzi, "field 'tv_wodedrzi'");
    target.tv_wodedrzi = finder.castView(view, R.id.tv_mine_wodedrzi, "field 'tv_wodedrzi'");
    view = finder.findRequiredView(source, R.id.tv_commision, "field 'tvCommision'");
    target.tvCommision = finder.castView(view, R.id.tv_commision, "field 'tvCommision'");
    // tvCommision above is stored only, while llCommision is stored and also gets a click.
    view = finder.findRequiredView(source, R.id.ll_commision, "field 'llCommision' and method 'onClick'");
    target.llCommision = finder.castView(view, R.id.ll_commision, "field 'llCommision'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_emotionline, "field 'tvMineEmotionline' and method 'onClick'");
    target.tvMineEmotionline = finder.castView(view, R.id.tv_mine_emotionline, "field 'tvMineEmotionline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_stores, "field 'tvMineStores' and method 'onClick'");
    target.tvMineStores = finder.castView(view, R.id.tv_mine_stores, "field 'tvMineStores'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on each id is looked up only to attach a click. The fragment keeps no field for
    // these views, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_mine_fujinderen, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_wodedizhi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_tuijian, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_lianxiwomen, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_geren, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_rz, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shangpin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fuwu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_yue, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_mine_dangqi is clickable, while ll_dangqi, bound as lldangqi at the top, only has its
    // visibility toggled by the fragment.
    view = finder.findRequiredView(source, R.id.tv_mine_dangqi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This last lookup completes the set of 24 ids that forward to onClick, matching the id list
    // in the fragment's OnClick annotation.
    view = finder.findRequiredView(source, R.id.tv_mine_mycode, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the 22 fields that bind assigned, letting the fragment drop its view references
   * when the view is destroyed. Any fragment code that reads these fields afterwards gets null
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.lldangqi = null;
    target.vip = null;
    target.imgnPhoto = null;
    target.tvGerenname = null;
    target.tvGerenjibie = null;
    target.tvShangpinnum = null;
    target.tvFuwunum = null;
    target.tvYue = null;
    target.tvrenzheng = null;
    target.time = null;
    target.gvMine = null;
    target.tv_shangjia = null;
    target.tv_siji = null;
    target.tv_banyou = null;
    target.banyourz = null;
    target.sijizg = null;
    target.shangjiarz = null;
    target.tv_wodedrzi = null;
    target.tvCommision = null;
    target.llCommision = null;
    target.tvMineEmotionline = null;
    target.tvMineStores = null;
  }
}
