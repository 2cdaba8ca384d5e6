/*
 * Attaches the seven views that LuXianInfoActivity marks with @Bind. bind finds each required view
 * by resource id in source and casts it into its field. It also gives the map image a click
 * listener that calls target.onClick(). unbind sets all seven fields back to null.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LuXianInfoActivity$$ViewBinder<T extends LuXianInfoActivity> extends Object implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_titles, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_titles, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.tv_laiyuan, "field 'tvLaiyuan'");
		target.tvLaiyuan = finder.castView(view, R.id.tv_laiyuan, "field 'tvLaiyuan'");
		view = finder.findRequiredView(source, R.id.tv_liulan, "field 'tvLiulan'");
		target.tvLiulan = finder.castView(view, R.id.tv_liulan, "field 'tvLiulan'");
		view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
		target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
		// The same view lookup serves both the imgMap field and the click listener set just below.
		// The description string names both so that a missing view reports both uses.
		view = finder.findRequiredView(source, R.id.img_map, "field 'imgMap' and method 'onClick'");
		target.imgMap = finder.castView(view, R.id.img_map, "field 'imgMap'");
		// DebouncingOnClickListener filters out rapid repeated taps, so a quick double tap
		// normally opens the map screen once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
		view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
		target.webview = finder.castView(view, R.id.webview, "field 'webview'");
		view = finder.findRequiredView(source, R.id.img_title_rigth, "field 'imgTitleRigth'");
		target.imgTitleRigth = finder.castView(view, R.id.img_title_rigth, "field 'imgTitleRigth'");
	}

	@Override
	public void unbind(T target) {
		target.tvTitle = null;
		target.tvLaiyuan = null;
		target.tvLiulan = null;
		target.tvTime = null;
		target.imgMap = null;
		target.webview = null;
		target.imgTitleRigth = null;
	}
}
