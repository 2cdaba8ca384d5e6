/*
 * Adds a slide-up and a staggered start delay to DefaultItemAnimator's fade-in of added rows, and
 * clears both when an add finishes or is ended so reused views start clean.
 */
package com.selnolin.animator;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Item animator whose added rows fade in while sliding up from half their height below, each row
 * starting a little after the one above it.
 */
public class SlideInUpDelayedAnimator extends DefaultItemAnimator {

    private static final long STEP_DELAY = 30;
    private final Interpolator interpolator;

    public SlideInUpDelayedAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        boolean result = super.animateAdd(holder);
        View view = holder.itemView;
        // A view with no height yet starts at offset 0 and only fades.
        view.setTranslationY(view.getHeight() / 2f);
        view.animate().translationY(0).setInterpolator(interpolator)
                .setStartDelay(Math.max(0, holder.getLayoutPosition()) % 10 * STEP_DELAY);
        return result;
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder item) {
        reset(item.itemView);
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        super.endAnimation(item);
        reset(item.itemView);
    }

    private void reset(View view) {
        view.setTranslationY(0);
        // The view's ViewPropertyAnimator is reused, so a leftover delay would hold back its later
        // animations.
        view.animate().setStartDelay(0);
    }
}
