/*
 * Wires the red-line publishing activity to its layout. bind looks up each required view in source
 * by id, casts it to the type of the matching target field and stores it. The six clickable views
 * also get a debounced listener that passes the tapped view to the target's single onViewClicked
 * handler. unbind later sets all eighteen bound fields back to null, and the target may read the
 * fields only after bind has run on the inflated layout.
 */
package com.selnolin.hezhiyuanfang.uiv2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnolin.hezhiyuanfang.R;

/**
 * Typed on T, so the same binder fits the activity and any subclass that inherits the bound
 * fields.
 */
public class PublishRedLine_A$$ViewBinder<T extends PublishRedLine_A> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each setOnClickListener call attaches to the view
    // found just before it, so a lookup and its listener must stay next to each other.
    View view;
    // findRequiredView fails when the id is missing, and the quoted description names the field so
    // the error points at it.
    view = finder.findRequiredView(source, R.id.img_title_back, "field 'imgTitleBack'");
    // castView converts to the declared field type, so a layout whose view type differs from the
    // field fails here with the same field name in the error.
    target.imgTitleBack = finder.castView(view, R.id.img_title_back, "field 'imgTitleBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth'");
    target.imgTitleRigth = finder.castView(view, R.id.img_title_rigth, "field 'imgTitleRigth'");
    // The description names the method too, because this view also receives a click listener.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    // The debouncing base class drops a click that arrives before the main thread has finished
    // dispatching the previous debounced click, so a quick double tap does not run the handler
    // twice back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every debounced listener calls the same method, and the target tells the sources apart
        // by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_title_rigth1, "field 'imgTitleRigth1'");
    target.imgTitleRigth1 = finder.castView(view, R.id.img_title_rigth1, "field 'imgTitleRigth1'");
    view = finder.findRequiredView(source, R.id.ll_pp, "field 'llPp'");
    target.llPp = finder.castView(view, R.id.ll_pp, "field 'llPp'");
    view = finder.findRequiredView(source, R.id.tv_friend_prl, "field 'tvFriendPrl' and method 'onViewClicked'");
    target.tvFriendPrl = finder.castView(view, R.id.tv_friend_prl, "field 'tvFriendPrl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_marry_prl, "field 'tvMarryPrl' and method 'onViewClicked'");
    target.tvMarryPrl = finder.castView(view, R.id.tv_marry_prl, "field 'tvMarryPrl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birth_prl, "field 'tvBirthPrl'");
    target.tvBirthPrl = finder.castView(view, R.id.tv_birth_prl, "field 'tvBirthPrl'");
    // The clickable view for the birth date is the surrounding layout rather than the text view
    // bound above, so a tap anywhere on the row reaches the handler.
    view = finder.findRequiredView(source, R.id.lay_birth_prl, "field 'layBirthPrl' and method 'onViewClicked'");
    target.layBirthPrl = finder.castView(view, R.id.lay_birth_prl, "field 'layBirthPrl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_education_prl, "field 'tvEducationPrl'");
    target.tvEducationPrl = finder.castView(view, R.id.tv_education_prl, "field 'tvEducationPrl'");
    view = finder.findRequiredView(source, R.id.lay_education_prl, "field 'layEducationPrl' and method 'onViewClicked'");
    target.layEducationPrl = finder.castView(view, R.id.lay_education_prl, "field 'layEducationPrl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_tel_prl, "field 'etTelPrl'");
    target.etTelPrl = finder.castView(view, R.id.et_tel_prl, "field 'etTelPrl'");
    view = finder.findRequiredView(source, R.id.et_qq, "field 'et_qq'");
    target.et_qq = finder.castView(view, R.id.et_qq, "field 'et_qq'");
    view = finder.findRequiredView(source, R.id.et_weixin, "field 'et_weixin'");
    target.et_weixin = finder.castView(view, R.id.et_weixin, "field 'et_weixin'");
    view = finder.findRequiredView(source, R.id.et_note_prl, "field 'etNotePrl'");
    target.etNotePrl = finder.castView(view, R.id.et_note_prl, "field 'etNotePrl'");
    view = finder.findRequiredView(source, R.id.img_prl, "field 'imgPrl' and method 'onViewClicked'");
    target.imgPrl = finder.castView(view, R.id.img_prl, "field 'imgPrl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid gets no listener here, because the activity sets its own item click handler.
    view = finder.findRequiredView(source, R.id.gv_prl, "field 'gvPrl'");
    target.gvPrl = finder.castView(view, R.id.gv_prl, "field 'gvPrl'");
  }

  @Override
  public void unbind(T target) {
    // Clears each field that bind set, so the target stops referencing the views; the click
    // listeners stay attached to the views themselves.
    target.imgTitleBack = null;
    target.tvTitle = null;
    target.imgTitleRigth = null;
    target.tvTitleRight = null;
    target.imgTitleRigth1 = null;
    target.llPp = null;
    target.tvFriendPrl = null;
    target.tvMarryPrl = null;
    target.tvBirthPrl = null;
    target.layBirthPrl = null;
    target.tvEducationPrl = null;
    target.layEducationPrl = null;
    target.etTelPrl = null;
    target.et_qq = null;
    target.et_weixin = null;
    target.etNotePrl = null;
    target.imgPrl = null;
    target.gvPrl = null;
  }
}
