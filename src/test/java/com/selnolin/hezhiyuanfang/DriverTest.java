package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selnolin.calendarview.CalendarCard;
import com.selnolin.calendarview.CalendarViewAdapter;
import com.selnolin.recycle.RecyclerAdapter;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the tests of jobs C1-C8: lists, calendars, the pay password. */
public abstract class DriverTest extends JobTest {

    /** A click, then the main looper runs, so butterknife's one-click-at-a-time guard opens again. */
    static void tap(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }



    static RecyclerView recycler(View v) {
        return find(v, RecyclerView.class);
    }

    /** A private field of an object. */
    static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only the object's own class. A field declared in a superclass
        // throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The view of the main screen's fragment of this class. */
    static View tab(MainActivity main, Class<?> type) {
        // Runs pending work first so the fragments are attached. Returns null when none is of this
        // type.
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(View root) {
        // Assumes the list's adapter is a RecyclerAdapter; any other adapter throws
        // ClassCastException.
        return ((RecyclerAdapter<T>) recycler(root).getAdapter()).getData();
    }

    /** The card the calendar pager shows. */
    @SuppressWarnings("unchecked")
    static CalendarCard card(Activity a) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.vp_payment_check_calendar);
        // The adapter holds three cards, so the pager position is taken modulo 3: position 502
        // shows card 1.
        return ((CalendarViewAdapter<CalendarCard>) pager.getAdapter()).getAllItems()[pager.getCurrentItem() % 3];
    }

    /** The dates the shown card draws in its list of this name ("marked" or "markedRed"). */
    @SuppressWarnings("unchecked")
    static List<String> marked(Activity a, String list) throws Exception {
        // Reads the card's private list, so the name must match a field of CalendarCard exactly.
        Field f = CalendarCard.class.getDeclaredField(list);
        f.setAccessible(true);
        return (List<String>) f.get(card(a));
    }

    static Calendar firstOfNextMonth() {
        Calendar c = Calendar.getInstance();
        // Day 1 is set before adding a month, so a month end never clamps: from 31 January this
        // gives 1 February. The time of day is left as it is.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, 1);
        return c;
    }

    /** "yyyy-MM-dd" of this day of next month. */
    static String nextMonth(int day) {
        Calendar c = firstOfNextMonth();
        // MONTH counts from 0, hence +1. The day is not checked, so 31 in a 30-day month gives a
        // date that does not exist.
        return String.format("%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, day);
    }

    /** Turns a calendar screen to next month. */
    static void turnToNextMonth(Activity a) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.vp_payment_check_calendar);
        // Settles after the turn so card(a) then returns the newly shown card.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        settle();
    }

    /** Taps this day of next month on the card shown (already turned to next month). */
    static void tapDay(Activity a, int day) {
        CalendarCard card = card(a);
        // DAY_OF_WEEK runs from Sunday = 1, so column 0 is Sunday. If the 1st is a Wednesday (4),
        // day 10 is cell 3 + 9 = 12: column 5 of row 1.
        int cell = firstOfNextMonth().get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        // Aims at the cell centre of a 7-column, 6-row grid. Column 5 gives x = 5.5 × width / 7.
        float x = (cell % 7 + 0.5f) * card.getWidth() / 7, y = (cell / 7 + 0.5f) * card.getHeight() / 6;
        // A down and an up at the same point make the tap the card handles.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Presses the button with this label in the dialog shown last. */
    static void press(String label) {
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label));
    }


    /** Types the pay password into the password dialog shown last. */
    static void password(String psw) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The password grid's EditText is expected to be its child 1.
        ViewGroup grid = (ViewGroup) d.findViewById(R.id.gpv_dialog_withdraw_pwd);
        ((EditText) grid.getChildAt(1)).setText(psw);
    }
}
