/*
 * Binds the order-detail activity's views and clicks with ButterKnife. bind looks up each required
 * view by id in the source, casts it to the field's type and stores it on the target. For four ids
 * it attaches debounced click listeners that forward to the target's two onClick overloads. unbind
 * later clears the stored view fields.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FuWuDingDanInfoActivity$$ViewBinder<T extends FuWuDingDanInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the local view variable before casting it. The quoted description names the
   * field or method that needed the id, so a failed lookup in ButterKnife can say which binding
   * was missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_item_zuche, "field 'imgItemZuche'");
    target.imgItemZuche = finder.castView(view, R.id.img_item_zuche, "field 'imgItemZuche'");
    view = finder.findRequiredView(source, R.id.img_star1, "field 'imgStar1'");
    target.imgStar1 = finder.castView(view, R.id.img_star1, "field 'imgStar1'");
    view = finder.findRequiredView(source, R.id.img_star2, "field 'imgStar2'");
    target.imgStar2 = finder.castView(view, R.id.img_star2, "field 'imgStar2'");
    view = finder.findRequiredView(source, R.id.img_star3, "field 'imgStar3'");
    target.imgStar3 = finder.castView(view, R.id.img_star3, "field 'imgStar3'");
    view = finder.findRequiredView(source, R.id.img_star4, "field 'imgStar4'");
    target.imgStar4 = finder.castView(view, R.id.img_star4, "field 'imgStar4'");
    view = finder.findRequiredView(source, R.id.img_star5, "field 'imgStar5'");
    target.imgStar5 = finder.castView(view, R.id.img_star5, "field 'imgStar5'");
    view = finder.findRequiredView(source, R.id.tv_itemzuche_name, "field 'tvItemzucheName'");
    target.tvItemzucheName = finder.castView(view, R.id.tv_itemzuche_name, "field 'tvItemzucheName'");
    view = finder.findRequiredView(source, R.id.tv_fuwuqian, "field 'tvFuwuqian'");
    target.tvFuwuqian = finder.castView(view, R.id.tv_fuwuqian, "field 'tvFuwuqian'");
    view = finder.findRequiredView(source, R.id.tv_itemzuche_content, "field 'tvItemzucheContent'");
    target.tvItemzucheContent = finder.castView(view, R.id.tv_itemzuche_content, "field 'tvItemzucheContent'");
    view = finder.findRequiredView(source, R.id.tv_itemzuche_type, "field 'tvItemzucheType'");
    target.tvItemzucheType = finder.castView(view, R.id.tv_itemzuche_type, "field 'tvItemzucheType'");
    view = finder.findRequiredView(source, R.id.tv_itemzuche_num, "field 'tvItemzucheNum'");
    target.tvItemzucheNum = finder.castView(view, R.id.tv_itemzuche_num, "field 'tvItemzucheNum'");
    view = finder.findRequiredView(source, R.id.tv_dingdanhao, "field 'tvDingdanhao'");
    target.tvDingdanhao = finder.castView(view, R.id.tv_dingdanhao, "field 'tvDingdanhao'");
    view = finder.findRequiredView(source, R.id.tv_xiadantime, "field 'tvXiadantime'");
    target.tvXiadantime = finder.castView(view, R.id.tv_xiadantime, "field 'tvXiadantime'");
    view = finder.findRequiredView(source, R.id.tv_zuchetime, "field 'tvZuchetime'");
    target.tvZuchetime = finder.castView(view, R.id.tv_zuchetime, "field 'tvZuchetime'");
    view = finder.findRequiredView(source, R.id.tv_zhifustatus, "field 'tvZhifustatus'");
    target.tvZhifustatus = finder.castView(view, R.id.tv_zhifustatus, "field 'tvZhifustatus'");
    view = finder.findRequiredView(source, R.id.tv_zhifu, "field 'tvZhifu'");
    target.tvZhifu = finder.castView(view, R.id.tv_zhifu, "field 'tvZhifu'");
    // The id tv_zongqian is bound to the field named shifu, and tv_df is bound to tvzucheorbanyou.
    // Ids and field names do not match here, so change both sides together.
    view = finder.findRequiredView(source, R.id.tv_zongqian, "field 'shifu'");
    target.shifu = finder.castView(view, R.id.tv_zongqian, "field 'shifu'");
    view = finder.findRequiredView(source, R.id.tv_df, "field 'tvzucheorbanyou'");
    target.tvzucheorbanyou = finder.castView(view, R.id.tv_df, "field 'tvzucheorbanyou'");
    // bt_quxiao is both a field and a click target. Its listener passes the clicked view, so
    // onClick(View) can pick the branch by view id.
    view = finder.findRequiredView(source, R.id.bt_quxiao, "field 'btQuxiao' and method 'onClick'");
    target.btQuxiao = finder.castView(view, R.id.bt_quxiao, "field 'btQuxiao'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_title_right forwards to the no-argument onClick overload, which opens the delete-order
    // dialog. It does not go through the id switch.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // tv_fuzhi and ll_info get a click listener but no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.tv_fuzhi, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before doClick runs. A
    // double tap therefore does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Every field set in bind is nulled here, so the activity no longer holds references to its
   * views. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.imgItemZuche = null;
    target.imgStar1 = null;
    target.imgStar2 = null;
    target.imgStar3 = null;
    target.imgStar4 = null;
    target.imgStar5 = null;
    target.tvItemzucheName = null;
    target.tvFuwuqian = null;
    target.tvItemzucheContent = null;
    target.tvItemzucheType = null;
    target.tvItemzucheNum = null;
    target.tvDingdanhao = null;
    target.tvXiadantime = null;
    target.tvZuchetime = null;
    target.tvZhifustatus = null;
    target.tvZhifu = null;
    target.shifu = null;
    target.tvzucheorbanyou = null;
    target.btQuxiao = null;
    target.tvTitleRight = null;
  }
}
