/*
 * Builds one child per picture from its adapter, then measures and places them from the child
 * count alone: a single picture of type 1 gets the default size, otherwise each child is a square
 * cell one third of the width minus two gaps, laid out in 2 or 3 columns.
 */
package com.selnolin.MyView.ninelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows up to nine pictures: a single one at the default width and height, four in a 2x2 grid,
 * otherwise three square cells per row, with gap pixels between cells.
 */
public class NineGridlayout extends ViewGroup {

    public interface OnItemClickListerner {
        void onItemClick(View view, int position);
    }

    private NinelayoutAdapter adapter;
    private OnItemClickListerner listener;
    private int gap, defaultWidth, defaultHeight;

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setDefaultWidth(int defaultWidth) {
        this.defaultWidth = defaultWidth;
    }

    public void setDefaultHeight(int defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    public void setOnItemClickListerner(OnItemClickListerner listener) {
        this.listener = listener;
    }

    public void setAdapter(NinelayoutAdapter adapter) {
        this.adapter = adapter;
        // Old children are dropped, so calling again replaces all pictures.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View child = adapter.getView(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set before or after the
                    // adapter.
                    if (listener != null) listener.onItemClick(v, position);
                }
            });
            addView(child);
        }
    }

    private boolean single() {
        return adapter.type == 1 && getChildCount() == 1;
    }

    private int columns() {
        return getChildCount() == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        // Width 320 and gap 10 give cells of 100; the clamp keeps a narrow width from giving a
        // negative size.
        return Math.max(0, (width - 2 * gap) / 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int n = getChildCount();
        int height = 0;
        if (n > 0 && single()) {
            // A known width caps the single picture; its height is always defaultHeight.
            int w = width > 0 ? Math.min(defaultWidth, width) : defaultWidth;
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY));
            height = defaultHeight;
        } else if (n > 0) {
            int cell = cellSize(width);
            int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < n; i++) getChildAt(i).measure(spec, spec);
            // Rounds rows up: 7 pictures in 3 columns need 3 rows, 320 pixels high with the
            // example cells; 4 pictures in 2 columns need 2 rows, 210 high, filling about two
            // thirds of the width.
            int rows = (n + columns() - 1) / columns();
            height = rows * cell + (rows - 1) * gap;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = getChildCount();
        if (n == 0) return;
        if (single()) {
            View child = getChildAt(0);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            return;
        }
        int cell = cellSize(r - l);
        for (int i = 0; i < n; i++) {
            // Child coordinates are relative to this layout, so cells start at 0,0; the fifth
            // picture (i = 4) of a 3-column grid sits at left 110, top 110.
            int left = (i % columns()) * (cell + gap);
            int top = (i / columns()) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
