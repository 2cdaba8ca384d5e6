/*
 * Renders adapter texts as a vertical picker and turns vertical finger drags into changes of
 * currentItem. The constructor sizes rows and text from screen density, onMeasure asks for five
 * rows, onDraw lays rows out around currentItem shifted by offset, and onTouchEvent updates offset
 * and currentItem. Drawing and touch handling share currentItem and offset, and each path that
 * changes either ends with invalidate() so the next onDraw shows it. setViewAdapter and
 * setCurrentItem reset offset to zero, dropping any partial drag.
 */
package com.selnolin.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selnolin.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: shows five rows of its adapter with the current item in the middle between
 * two lines. Dragging moves the current item row by row; releasing snaps to it and tells the
 * scrolling listeners.
 */
public class WheelView extends View {

    /**
     * Besides the measured height, this sets the draw loop's reach: half = 5 / 2 + 1 = 3, so rows
     * -3..3 (seven) are drawn, letting a row slide in at an edge while dragging.
     */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Listeners are called in the order they were added, and one added twice is called twice.
     */
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row height in pixels, fixed at construction, for example 40 * 2.0 = 80 px at density 2; it
     * is also the unit that offset is compared against.
     */
    private final int itemHeight;
    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    /**
     * Drag distance in pixels not yet turned into whole item steps; while dragging it stays within
     * plus or minus half a row, and it is zero when no drag is in progress.
     */
    private float offset;
    /**
     * Y of the previous touch event, so each move adds only the distance since then.
     */
    private float lastY;
    /**
     * True from the first move of a gesture until up or cancel, so started and finished are each
     * reported once per gesture; a tap with no move reports neither.
     */
    private boolean scrolling;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The cast truncates, for example 40 * 1.5 = 60 px.
        itemHeight = (int) (40 * density);
        paint.setTextSize(17 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // The stroke width only affects the two divider lines.
        paint.setStrokeWidth(density);
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Keeps currentItem inside the new adapter's range; with an empty adapter min gives -1 and
        // max lifts it to 0, which onDraw then skips as out of range. The adapter must not be null
        // here.
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // An index outside the adapter, or any index before an adapter is set, is ignored without
        // redrawing or notifying listeners.
        if (adapter == null || index < 0 || index >= adapter.getItemsCount()) return;
        currentItem = index;
        offset = 0;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes whatever the parent allows; height asks for five rows, e.g. 5 * 40 = 200 px
        // at density 1, which resolveSize may shrink under an AT_MOST or EXACTLY spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        // The lines sit half a row above and below the centre and are drawn before the adapter
        // check, so an empty wheel still shows them.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        if (adapter == null) return;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount()) continue;
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Row i is centred i rows from the middle plus the drag offset; subtracting (descent +
            // ascent) / 2, ascent being negative, centres the text on that point. Example: centreY
            // 100, itemHeight 40, i = 1, offset -10 gives a row centre of 130.
            float y = centerY + i * itemHeight + offset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for the down event means this view gets no further events of that
        // gesture.
        if (adapter == null || !isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops the parent, such as a scrolling container, from taking over the vertical
                // drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling) {
                    scrolling = true;
                    for (OnWheelScrollListener l : scrollingListeners) l.onScrollingStarted(this);
                }
                // A downward drag makes offset positive, which brings the previous item toward the
                // middle.
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Each time offset passes half a row, one step is taken and a full row is removed.
                // Example with 40 px rows: offset 50 becomes currentItem - 1 and offset 10. At the
                // first item the loop stops instead.
                while (offset > itemHeight / 2f && currentItem > 0) {
                    currentItem--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2f && currentItem < adapter.getItemsCount() - 1) {
                    currentItem++;
                    offset += itemHeight;
                }
                // Only bites at either end of the list, where the loops cannot step further.
                offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps to the current row at once, without animation.
                offset = 0;
                invalidate();
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener l : scrollingListeners) l.onScrollingFinished(this);
                }
                break;
        }
        // Consuming every event, down included, is what keeps the move and up events coming.
        return true;
    }
}
