/*
 * Builds five star ImageViews in its constructor, each click handler fixed to its own star count,
 * and redraws all stars and notifies the listener on every tap.
 */
package com.selnolin.MyView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five review stars. Tapping the n-th star lights stars 1..n and reports n as the
 * rating.
 */
public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STARS = 5;
    private OnRatingChangeListener listener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            // Copied into a final local so each click handler keeps its own count, 1 to 5.
            final int count = i + 1;
            ImageView star = new ImageView(context);
            star.setImageResource(android.R.drawable.btn_star_big_off);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(count);
                }
            });
            addView(star);
        }
    }

    /**
     * Assumes the layout's first five children are the stars; tapping the third lights indices 0
     * to 2 and reports 3.0. Nothing is reported until a star is tapped.
     */
    private void setRating(int count) {
        for (int i = 0; i < STARS; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < count
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
        if (listener != null) listener.onRatingChange(count);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }
}
