/* Stand-in for the FlycoAnimation library (not served by Maven Central): the animation type that the
   FlycoDialog stand-in's showAnim()/dismissAnim() accept; it plays a short property animation on a view. */
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected AnimatorSet animatorSet = new AnimatorSet();
    protected long duration = 500;

    /** Fills animatorSet with the animators for view. */
    public abstract void setAnimation(View view);

    protected float dp(View view, float dp) {
        return dp * view.getResources().getDisplayMetrics().density;
    }

    /** Resets view to its resting state, then plays the animation; listener may be null. */
    public void playOn(View view, Animator.AnimatorListener listener) {
        view.setAlpha(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
