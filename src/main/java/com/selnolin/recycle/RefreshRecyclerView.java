/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and adds load-more on scroll. Scrolling until the
 * adapter's footer is visible sets loadingMore and posts the load-more action. The guard is
 * cleared again when the adapter calls notifyDataSetChanged or when dismissSwipeRefresh is called.
 * Pulling down runs the refresh action; the spinner stays until dismissSwipeRefresh. setAdapter
 * must receive a RecyclerAdapter, because this view reads its canLoadMore and its footer position.
 */
package com.selnolin.recycle;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A RecyclerView inside a SwipeRefreshLayout: pulling down runs the refresh action, and scrolling
 * to the adapter's "正在加载..." footer runs the load-more action once, until the adapter's data
 * changes or dismissSwipeRefresh() ends the round.
 */
public class RefreshRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipe;
    private final RecyclerView recyclerView;
    private RecyclerAdapter<?> adapter;
    private Action loadMoreAction;
    /**
     * Blocks repeated load-more calls while a page is loading.
     */
    private boolean loadingMore;

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        swipe.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // RecyclerView also calls onScrolled after layout, so a short first page whose footer is
        // already visible triggers load-more without any scrolling.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    private void checkLoadMore() {
        // A load is requested only if none is running, an action and adapter are set, and the
        // adapter still shows its loading footer.
        if (loadingMore || loadMoreAction == null || adapter == null || !adapter.canLoadMore()) return;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids pass this check too.
        if (!(lm instanceof LinearLayoutManager)) return;
        // The footer is the last position; with 10 items and no header, the count is 11, and
        // loading starts once position 10 is visible.
        if (((LinearLayoutManager) lm).findLastVisibleItemPosition() < adapter.getItemCount() - 1) return;
        // Set before posting, so further scroll callbacks cannot post the action a second time.
        loadingMore = true;
        // Posted, because this runs during layout and the action may change the adapter.
        post(new Runnable() {
            @Override
            public void run() {
                loadMoreAction.onAction();
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerAdapter<?> adapter) {
        this.adapter = adapter;
        // Only onChanged is overridden, which matches the adapter's use of notifyDataSetChanged
        // alone.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loadingMore = false;
            }
        });
        // The observer is registered before the adapter is attached, so no change is missed.
        recyclerView.setAdapter(adapter);
    }

    public void setSwipeRefreshColors(int... colors) {
        swipe.setColorSchemeColors(colors);
    }

    /**
     * The spinner keeps turning after the action runs until dismissSwipeRefresh is called.
     */
    public void setRefreshAction(final Action action) {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                action.onAction();
            }
        });
    }

    public void setLoadMoreAction(Action action) {
        loadMoreAction = action;
    }

    public void showSwipeRefresh() {
        // Setting refreshing this way does not call the refresh listener, so the caller must start
        // the load itself.
        swipe.setRefreshing(true);
    }

    public void dismissSwipeRefresh() {
        swipe.setRefreshing(false);
        // Also ends a load-more round, so a failed or empty page can be requested again on the
        // next scroll.
        loadingMore = false;
    }
}
