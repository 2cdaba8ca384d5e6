package com.selnolin.hezhiyuanfang;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selnolin.recycle.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/** View lookups shared by the home, city, mine and settings tests. */
final class HomeViews {

    private HomeViews() {
    }

    /** Every view of the given type under root, in layout order. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The rows of the first RefreshRecyclerView under root. */
    static List<?> rows(View root) {
        // Expects a RecyclerAdapter on the first RecyclerView found; another adapter throws
        // ClassCastException, and no RecyclerView throws IndexOutOfBoundsException.
        return ((RecyclerAdapter<?>) all(root, RecyclerView.class).get(0).getAdapter()).getData();
    }

    /** Pulls the first SwipeRefreshLayout under root down, as a finger does: its refresh listener runs. */
    static void pull(View root) throws Exception {
        SwipeRefreshLayout swipe = all(root, SwipeRefreshLayout.class).get(0);
        // The listener has no getter, so it is read by reflection; a renamed field throws
        // NoSuchFieldException.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing does not call the listener, so it is called by hand after the spinner is
        // shown.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The shown fragment of the given type, or null. */
    static <T extends Fragment> T shown(FragmentActivity a, Class<T> type) {
        // Hidden fragments may still be listed; only the first visible match is returned.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) {
                return type.cast(f);
            }
        }
        return null;
    }
}
