/*
 * Drives three of the app's custom widgets inside a bare Robolectric activity and records their
 * callbacks as strings in log: the refresh list's load-more and pull-to-refresh, the calendar
 * card's month changes and cell taps, and the wheel's limits on its current item. Each test builds
 * its widget by hand and lays it out at 700 by 600 pixels through show. It then sends scrolls or
 * raw touch events and compares log with the expected sequence of callbacks.
 */
package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.selnolin.calendarview.CalendarCard;
import com.selnolin.calendarview.CustomDate;
import com.selnolin.recycle.BaseViewHolder;
import com.selnolin.recycle.RecyclerAdapter;
import com.selnolin.recycle.RefreshRecyclerView;
import com.selnolin.wheelview.WheelView;
import com.selnolin.wheelview.adapter.ArrayWheelAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The list's paging, the calendar's months and taps, the wheel's current item. */
public class ViewsTest extends JobTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity and shows its
     * widget by replacing the content view.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Callbacks append here in order, so the assertions check both which callbacks fired and how
     * many times.
     */
    private final List<String> log = new ArrayList<>();

    private void show(View v) {
        activity.setContentView(v);
        // Running idle and layout three times lets work posted during one pass run and be laid out
        // in the next.
        for (int i = 0; i < 3; i++) {
            shadowOf(getMainLooper()).idle();
            v.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 700, 600);
        }
    }

    @Test
    public void loadMoreFiresAtTheEndOncePerPageAndNeverAfterNoMoreAndAPullRefreshes() throws Exception {
        RefreshRecyclerView list = new RefreshRecyclerView(activity, null);
        RecyclerAdapter<String> adapter = new RecyclerAdapter<String>(activity) {
            @Override
            public BaseViewHolder<String> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder<>(parent, android.R.layout.simple_list_item_1);
            }
        };
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.setRefreshAction(() -> log.add("refresh"));
        list.setLoadMoreAction(() -> log.add("more"));
        adapter.addAll(Collections.nCopies(30, "行"));
        show(list);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getChildAt(0);
        RecyclerView rv = (RecyclerView) swipe.getChildAt(1); // the spinner is the first child
        assertEquals(Collections.emptyList(), log);
        // Reaching the end twice without new data gives a single "more": the open round does not
        // fire again.
        toEnd(list, rv);
        toEnd(list, rv);
        assertEquals(Arrays.asList("more"), log);
        // Adding the next page lets the new end fire once more.
        adapter.addAll(Collections.nCopies(30, "行"));
        toEnd(list, rv);
        assertEquals(Arrays.asList("more", "more"), log);
        list.dismissSwipeRefresh(); // a failed page ends the round without new data
        toEnd(list, rv);
        // After showNoMore, reaching the end stays silent: the third "more" came from the scroll
        // just above, and none from the one after.
        adapter.showNoMore();
        toEnd(list, rv);
        assertEquals(Arrays.asList("more", "more", "more"), log);

        // Back at the top, a drag from y 10 down to y 560 in steps of 50 pulls far enough to start
        // a refresh; every event uses the same time t.
        rv.scrollToPosition(0);
        show(list);
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
        for (int y = 60; y <= 560; y += 50) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 560, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(swipe.isRefreshing());
        // The refresh has started, but its action has not run yet, so log still holds only the
        // three loads.
        assertEquals(3, log.size());
        // Robolectric runs view animations without drawing them, so the spinner never gets the end-of-animation
        // call that, on a device, makes SwipeRefreshLayout run its refresh listener: give it that call.
        View spinner = swipe.getChildAt(swipe.getChildAt(0) == rv ? 1 : 0);
        Method end = spinner.getClass().getMethod("onAnimationEnd");
        // setAccessible lets invoke work even when the class that declares the method is not
        // public.
        end.setAccessible(true);
        end.invoke(spinner);
        assertEquals(Arrays.asList("more", "more", "more", "refresh"), log);
    }

    private void toEnd(RefreshRecyclerView list, RecyclerView rv) {
        // Brings the last adapter row into view, then lays the list out again so that it can react
        // to reaching its end.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        show(list);
    }

    @Test
    public void calendarMonthsCrossTheYearAndATapReportsItsDay() {
        CalendarCard.OnCellClickListener screen = new CalendarCard.OnCellClickListener() {
            public void clickDate(CustomDate date) { log.add("tap " + date); }
            public void changeDate(CustomDate date) { log.add(date.year + "/" + date.month); }
        };
        CalendarCard a = new CalendarCard(activity, screen), b = new CalendarCard(activity, screen);
        CustomDate today = new CustomDate();
        // From the current month through December there are 13 - month slides; for example,
        // starting in October, three slides reach 11, 12 and then January of the next year.
        for (int m = today.month; m <= 12; m++) (m % 2 == 0 ? a : b).rightSlide(); // the pager's cards take turns
        assertEquals((today.year + 1) + "/1", log.get(log.size() - 1));
        // A single left slide on a steps back across the year boundary to December.
        a.leftSlide();
        assertEquals(today.year + "/12", log.get(log.size() - 1));

        show(a); // 7 columns of 100, 6 rows of 100: the 15th lies in cell first + 14
        Calendar c = Calendar.getInstance();
        c.set(today.year, 11, 1);
        // Calendar months count from 0, so 11 is December, and DAY_OF_WEEK runs from 1 (Sunday) to
        // 7. If December 1 is a Monday, cell = 1 + 14 = 15, which is column 1 of row 2, and the
        // tap lands at x 150, y 250, the centre of that 100-pixel cell.
        int cell = c.get(Calendar.DAY_OF_WEEK) - 1 + 14, x = cell % 7 * 100 + 50, y = cell / 7 * 100 + 50;
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("tap " + today.year + "-12-15", log.get(log.size() - 1));
    }

    @Test
    public void wheelKeepsItsItemWithinTheAdapter() {
        WheelView wheel = new WheelView(activity, null);
        wheel.setViewAdapter(new ArrayWheelAdapter<>(activity, new String[]{"北京", "上海", "广州", "深圳"}));
        wheel.setCurrentItem(3);
        wheel.setCurrentItem(9);
        // An index beyond the four items leaves the current item at 3.
        assertEquals(3, wheel.getCurrentItem());
        wheel.setViewAdapter(new ArrayWheelAdapter<>(activity, new String[]{"东城区", "西城区"}));
        // A two-item adapter pulls the current item down to that adapter's last index, 1.
        assertEquals(1, wheel.getCurrentItem());
    }
}
