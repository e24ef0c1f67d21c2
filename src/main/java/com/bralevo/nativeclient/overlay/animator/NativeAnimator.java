/*
 * Plays view animations defined as XML animation resources, picked by the Anim enum. Each animate
 * call inflates a fresh Animation through AnimationUtils, attaches an optional listener and starts
 * it on the given view; stopAnimation clears whatever animation the view is running.
 */
package com.bralevo.nativeclient.overlay.animator;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.bralevo.nativeclient.R;

public class NativeAnimator {
    private static final long ANIMATION_DURATION = 300;

    private final Context mContext;

    private Interpolator mInterpolator = new AccelerateInterpolator();

    public NativeAnimator(Context ctx) {
        mContext = ctx;
    }

    public void animate(Anim anim, View v) {
        animate(anim, v, null);
    }

    /**
     * Because each call loads its own Animation instance, the listener is bound only to this run;
     * passing null leaves the run with no listener.
     */
    public void animate(Anim anim, View v, AnimationListener lst) {
        Animation animation = loadAnimation(anim);
        animation.setAnimationListener(lst);
        v.startAnimation(animation);
    }

    public void stopAnimation(View v) {
        v.clearAnimation();
    }

    public Animation loadAnimation(Anim anim) {
        return AnimationUtils.loadAnimation(mContext, anim.mResId);
    }

    /**
     * Each constant carries the resource id of its animation XML, which loadAnimation reads.
     */
    public enum Anim {
        SLIDE_UP(R.anim.slide_up),
        SLIDE_DOWN(R.anim.slide_down),
        FADE_IN(R.anim.fade_in),
        FADE_OUT(R.anim.fade_out),
        SCALE_IN(R.anim.scale_in),
        SCALE_OUT(R.anim.scale_out),
        SLIDE_LEFT(R.anim.slide_left),
        SLIDE_RIGHT(R.anim.slide_right),
        ROTATE(R.anim.rotate),
        EXPAND(R.anim.expand),
        COLLAPSE(R.anim.collapse);

        final int mResId;

        Anim(int resId) {
            this.mResId = resId;
        }

    }

    /**
     * No-op adapter so callers can override only the callbacks they need.
     */
    public static class SimpleAnimationListener implements AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

    }

}
