/*
 * Base list adapter that lays out positions as an optional header, then the items, then a footer
 * row that exists only while there are items. For example, a header and 10 items give 12 rows: the
 * header at 0, the items at 1 to 10 and the footer at 11. Items always get view type 0, while the
 * header and footer get negative types, which also make them span a full grid row.
 * RefreshRecyclerView reads canLoadMore and listens for notifyDataSetChanged, the only change
 * notification used here.
 */
package com.selnolin.recycle;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base adapter of the lists: keeps the items, an optional header view above them and, once there
 * are items, a footer row that reads "正在加载..." until showNoMore() turns it into "没有更多了".
 * Subclasses only create the row holders.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative, so they cannot collide with item type 0, and the grid lookup can test for "< 0".
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;

    /**
     * getData hands out this live list, so changes made through it skip notification.
     */
    private final List<T> data = new ArrayList<>();
    private View header;
    private boolean noMore;

    public RecyclerAdapter(Context context) {
    }

    public abstract BaseViewHolder<T> onCreateBaseViewHolder(ViewGroup parent, int viewType);

    public void setHeader(View header) {
        this.header = header;
        // Notifies so the header row appears or disappears at once.
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> items) {
        // An empty page returns without notifying, so a RefreshRecyclerView's load-more guard
        // stays set until dismissSwipeRefresh or another change.
        if (items.isEmpty()) return;
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // Uses equals and removes only the first match; nothing is notified if no item matched.
        if (data.remove(item)) notifyDataSetChanged();
    }

    /** Empties the list and allows loading more again (a refresh starts over). */
    public void clear() {
        data.clear();
        // Resetting noMore lets the footer read "正在加载..." again after a refresh.
        noMore = false;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void showNoMore() {
        noMore = true;
        // The notification rebinds the footer with its new text.
        notifyDataSetChanged();
    }

    /** True while the footer asks for the next page. */
    boolean canLoadMore() {
        // False with no items, since then there is no footer to scroll to.
        return !noMore && !data.isEmpty();
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The footer counts only when data is non-empty; for example, no header and 10 items gives
        // 11.
        return headerCount() + data.size() + (data.isEmpty() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) return TYPE_HEADER;
        // The footer sits right after the last item; with a header and 10 items, that is position
        // 11.
        if (position == headerCount() + data.size()) return TYPE_FOOTER;
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            // The same header view is reused for its holder, so it is first detached from any old
            // parent, because a view can have only one parent.
            View v = header;
            if (viewType == TYPE_FOOTER) {
                TextView footer = new TextView(parent.getContext());
                footer.setGravity(Gravity.CENTER);
                // 12dp converted to pixels; for example, a density of 2.0 gives 24 pixels above
                // and below the text.
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                footer.setPadding(0, pad, 0, pad);
                v = footer;
            } else if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            // Full width and wrap height, so the header and footer fill the list's width.
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(v) {
            };
        }
        return onCreateBaseViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Items bind at position minus headerCount; with a header, position 1 binds data[0].
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(noMore ? "没有更多了" : "正在加载...");
        } else if (type != TYPE_HEADER) {
            ((BaseViewHolder<T>) holder).setData(data.get(position - headerCount()));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Only grids need a lookup; other layout managers are left unchanged.
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header and footer take the whole row, while each item takes one span.
                    return getItemViewType(position) < 0 ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
