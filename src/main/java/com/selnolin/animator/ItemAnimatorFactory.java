/*
 * Builds the RecyclerView item animator for list rows: a SlideInUpDelayedAnimator with a
 * decelerating interpolator.
 */
package com.selnolin.animator;

import android.support.v7.widget.RecyclerView;
import android.view.animation.DecelerateInterpolator;

public class ItemAnimatorFactory {

    /**
     * Only the add animation is set to 600 ms; the other animations keep the animator's defaults.
     */
    private static final long ADD_DURATION = 600;

    public static RecyclerView.ItemAnimator slidein() {
        SlideInUpDelayedAnimator animator = new SlideInUpDelayedAnimator(new DecelerateInterpolator(1.2f));
        animator.setAddDuration(ADD_DURATION);
        return animator;
    }

}
