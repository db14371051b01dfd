package com.dortelio.mt.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class PopAnimationUtils {

    /**
     * Scales the view from "from" to "to" about the pivot and returns the started animation.
     */
    public static Animator popAnimation(View view, float pivotX, float pivotY, long duration, float from, float to) {
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", from, to),
                ObjectAnimator.ofFloat(view, "scaleY", from, to));
        set.setDuration(duration);
        set.start();
        return set;
    }
}
