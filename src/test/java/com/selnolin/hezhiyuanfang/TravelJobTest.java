package com.selnolin.hezhiyuanfang;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnolin.recycle.RecyclerAdapter;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the route, travel-note and event tests (F1-F3, G1-G4): rows of the app's RefreshRecyclerView lists. */
public abstract class TravelJobTest extends JobTest {

    /** The RecyclerView inside a view, laid out so that its rows exist (and a load-more that this asks for, run). */
    static RecyclerView list(View root) {
        if (root instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) root;
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
            shadowOf(getMainLooper()).idle();
            return rv;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView rv = list(((ViewGroup) root).getChildAt(i));
                if (rv != null) {
                    return rv;
                }
            }
        }
        return null;
    }

    static List<?> rows(View root) {
        return ((RecyclerAdapter<?>) list(root).getAdapter()).getData();
    }

    static List<?> rows(Activity a, int id) {
        return rows(a.findViewById(id));
    }

    static View row(View root, int position) {
        return list(root).findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(Activity a, int listId, int position, int textId) {
        return ((TextView) row(a.findViewById(listId), position).findViewById(textId)).getText().toString();
    }

    static void clickRow(Activity a, int listId, int position) {
        row(a.findViewById(listId), position).performClick();
    }
}
