package com.selnolin.recycle;

/**
 * A callback without arguments, used for the pull-to-refresh and load-more hooks of
 * RefreshRecyclerView.
 */
public interface Action {
    /**
     * Both callers run it on the UI thread, so it may touch views.
     */
    void onAction();
}
