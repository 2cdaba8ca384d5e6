package com.selnolin.wheelview.adapter;

import android.content.Context;

/**
 * The items of a WheelView, taken from an array; each row shows the item's toString().
 */
public class ArrayWheelAdapter<T> {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    /**
     * A null item shows as "null". The index must lie within 0 to getItemsCount() - 1.
     */
    public String getItemText(int index) {
        return String.valueOf(items[index]);
    }
}
