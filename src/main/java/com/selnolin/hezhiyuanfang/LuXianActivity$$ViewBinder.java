/*
 * Attaches the three views that LuXianActivity marks with @Bind. bind looks each one up by
 * resource id in source, fails if it is missing, and casts it into the matching field. unbind sets
 * the same three fields back to null so the activity stops holding them.
 */
package com.selnolin.hezhiyuanfang;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selnolin.recycle.RefreshRecyclerView;

public class LuXianActivity$$ViewBinder<T extends LuXianActivity> extends Object implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ed_ss, "field 'edss'");
		target.edss = finder.castView(view, R.id.ed_ss, "field 'edss'");
		view = finder.findRequiredView(source, R.id.luxian_recycle, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.luxian_recycle, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.ll_scwu, "field 'llScwu'");
		target.llScwu = finder.castView(view, R.id.ll_scwu, "field 'llScwu'");
	}

	@Override
	public void unbind(T target) {
		target.edss = null;
		target.mRecyclerView = null;
		target.llScwu = null;
	}
}
