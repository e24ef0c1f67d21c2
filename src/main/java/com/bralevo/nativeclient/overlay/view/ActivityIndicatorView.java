/*
 * Loading spinner: show starts a rotate animation on the circle image and then makes the container
 * visible, while hide hides it and then stops the animation; each call logs the caller's stack
 * trace.
 */
package com.bralevo.nativeclient.overlay.view;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.fragments.ProgressDialogFragment;
import com.bralevo.nativeclient.overlay.animator.NativeAnimator;

import java.util.Arrays;

public class ActivityIndicatorView extends AbstractView {
	private static String CLASS_NAME = ActivityIndicatorView.class.getSimpleName();	
	private static final int ID_LAYOUT = R.id.activityIndicatorContainer;
	private static final int ID_LOADING_CIRCLE = R.id.activity_indicator_loading_circle;
	private ImageView mLoadingCircle;
	private NativeAnimator mAnimator;

	public ActivityIndicatorView(Activity context) {
		// Uses the activity's indicator container as the wrapped view.
		this(context.findViewById(ID_LAYOUT), context);
	}

	public ActivityIndicatorView(View indicator, Activity context) {
		super(indicator, context);
		// Searched inside the container, not in the whole activity.
		mLoadingCircle = (ImageView) findViewById(ID_LOADING_CIRCLE);
		mAnimator = new NativeAnimator(context);
	}

	@Override
	public void show() {
		Log.d(ProgressDialogFragment.LOG_TAG, CLASS_NAME + " SHOW :: " + Arrays.toString(Thread.currentThread().getStackTrace()));
		// Started before the container becomes visible, so the spinner is already turning when
		// shown.
		mAnimator.animate(NativeAnimator.Anim.ROTATE, mLoadingCircle);
		super.show();
	}

	@Override
	public void hide() {
		Log.d(ProgressDialogFragment.LOG_TAG, CLASS_NAME +" HIDE :: " +Arrays.toString(Thread.currentThread().getStackTrace()));
		super.hide();
		mAnimator.stopAnimation(mLoadingCircle);
	}
}
