/*
 * Draws the month held in its own month field, which update copies from the static showMonth and
 * reports through changeDate; constructing any card resets showMonth to the current month. Drawing
 * and touch both map day d to grid cell firstColumn() + d - 1, so a tap is turned back into the
 * day drawn under it.
 */
package com.selnolin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.selnolin.hezhiyuanfang.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One month as a 6x7 grid of days, Sunday first. Dates in the "qiandao" list are drawn on the
 * main colour, dates in the red list on red. Tapping a day reports it through clickDate; every
 * change of the shown month is reported through changeDate. The shown month is shared by the
 * cards of one pager, so rightSlide/leftSlide move it on from whichever card moved last.
 */
public class CalendarCard extends View {

    public interface OnCellClickListener {
        void clickDate(CustomDate date);

        void changeDate(CustomDate date);
    }

    /**
     * Static, so every card reads and moves the same month value.
     */
    private static CustomDate showMonth;

    private final OnCellClickListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CustomDate month;
    private List<String> marked = new ArrayList<>();
    private List<String> markedRed = new ArrayList<>();
    private int downCell = -1;

    public CalendarCard(Context context, OnCellClickListener listener) {
        super(context);
        // Must not be null: the update call at the end of this constructor already reports the
        // month to it.
        this.listener = listener;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(15 * getResources().getDisplayMetrics().density);
        CustomDate today = new CustomDate();
        showMonth = new CustomDate(today.year, today.month, 1);
        update();
    }

    public void rightSlide() {
        // December wraps to January of the next year; leftSlide wraps January back to December of
        // the year before.
        showMonth = showMonth.month == 12 ? new CustomDate(showMonth.year + 1, 1, 1)
                : new CustomDate(showMonth.year, showMonth.month + 1, 1);
        update();
    }

    public void leftSlide() {
        showMonth = showMonth.month == 1 ? new CustomDate(showMonth.year - 1, 12, 1)
                : new CustomDate(showMonth.year, showMonth.month - 1, 1);
        update();
    }

    private void update() {
        month = showMonth;
        listener.changeDate(month);
        invalidate();
    }

    public void setQiandaoList(List<String> dates) {
        // The list is kept by reference; dates are matched against the yyyy-MM-dd text of each
        // day.
        marked = dates;
        invalidate();
    }

    public void setQiandaoListred(List<String> dates) {
        markedRed = dates;
        invalidate();
    }

    /** Weekday column (0 = Sunday) of the month's first day. */
    private int firstColumn() {
        Calendar c = Calendar.getInstance();
        c.set(month.year, month.month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on a Wednesday (4) gets column 3.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.set(month.year, month.month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Keeps cells square: width 700 gives height 600, cells 100 by 100, unless the spec fixes
        // the height.
        setMeasuredDimension(width, resolveSize(width * 6 / 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f, cellH = getHeight() / 6f;
        String today = new CustomDate().toString();
        int first = firstColumn();
        for (int day = 1; day <= daysInMonth(); day++) {
            // With first column 3, day 10 lands in cell 12: row 1, column 5.
            int cell = first + day - 1;
            float cx = (cell % 7 + 0.5f) * cellW, cy = (cell / 7 + 0.5f) * cellH;
            String date = new CustomDate(month.year, month.month, day).toString();
            // Zero-padded yyyy-MM-dd text sorts like the dates, so past days compare below today
            // and are drawn grey.
            int text = date.compareTo(today) < 0 ? Color.GRAY : Color.BLACK;
            int circle = 0;
            // Red wins when a date is in both lists; a marked day gets white text on its circle,
            // and an unmarked today uses the main colour.
            if (markedRed.contains(date)) circle = Color.RED;
            else if (marked.contains(date)) circle = getResources().getColor(R.color.main);
            if (circle != 0) {
                paint.setColor(circle);
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, paint);
                text = Color.WHITE;
            } else if (date.equals(today)) {
                text = getResources().getColor(R.color.main);
            }
            paint.setColor(text);
            // Shifts the baseline by half of ascent plus descent so the digits are centred on cy.
            canvas.drawText(String.valueOf(day), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    private int cellAt(MotionEvent e) {
        int col = (int) (e.getX() / (getWidth() / 7f)), row = (int) (e.getY() / (getHeight() / 6f));
        // Touches past the right or bottom edge clamp to the last column or row.
        return Math.min(col, 6) + 7 * Math.min(row, 5);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downCell = cellAt(event);
                return true;
            case MotionEvent.ACTION_UP:
                int day = cellAt(event) - firstColumn() + 1;
                // Counts only when the finger goes up on the cell it went down on, and only on
                // cells that hold a day of the month; blank leading and trailing cells are
                // ignored.
                if (cellAt(event) == downCell && day >= 1 && day <= daysInMonth()) {
                    listener.clickDate(new CustomDate(month.year, month.month, day));
                }
                downCell = -1;
                return true;
            case MotionEvent.ACTION_CANCEL:
                downCell = -1;
                return true;
        }
        // Returns true for every event so the view keeps receiving the rest of the gesture after
        // the down.
        return true;
    }
}
