package com.selnolin.MyView.ninelayout;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Supplies the pictures of a NineGridlayout from a list of image URLs. Type 1 shows a single
 * picture at the layout's default size; any other type shows the grid.
 */
public class NinelayoutAdapter {

    private final Context context;
    private final List<String> urls;
    final int type;

    public NinelayoutAdapter(Context context, List<String> urls, int type) {
        this.context = context;
        this.urls = urls;
        this.type = type;
    }

    int getCount() {
        // Never more than nine pictures, however many URLs are given.
        return Math.min(urls.size(), 9);
    }

    ImageView getView(int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loads asynchronously, so the view is returned before its image arrives.
        ImageLoader.getInstance().displayImage(urls.get(position), iv);
        return iv;
    }
}
