/*
 * Shows and hides a full-screen background view with a rotating image on top of the Android
 * activity held in GameContext under "context". The first show() builds both views and a
 * main-looper Handler, then adds the views to the activity on the UI thread and makes them
 * visible; later show calls post the same runnable through that Handler. hide() cancels any
 * pending show and, on the UI thread, stops the rotation and removes both views from layout. The
 * visible flag is written only on the UI thread and read from any thread through isShown().
 */
package com.bralevo.game.activity;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.game.context.GameContext;

/**
 * Android specific loading screen.
 */
public class AndroidLoadingScreen implements LoadingScreen {

	private String loadingImageUrl;
	private LoadingScreenAnimation animation;
	private LoadingScreenBackground background;
	/**
	 * Volatile so that isShown(), called from the game thread, sees the value last written by the
	 * UI-thread runnables.
	 */
	private volatile boolean visible = false;
	private Handler updateHandler;
	
	/**
	 * A single shared instance, so hide() can cancel a show() or show(millis) post with
	 * removeCallbacks, which matches on this exact object.
	 */
	private Runnable updateRunnable = new Runnable() {
		public void run() {
			background.setVisibility(View.VISIBLE);
			animation.setVisibility(View.VISIBLE);
			animation.startAnimation();
			AndroidLoadingScreen.this.visible = true;
		}
	};

	public AndroidLoadingScreen(String imageUrl, String bgImageUrl) {
		System.out.println("Android Loading Screen ImageUrl:"+imageUrl);
		System.out.println("Android Loading Screen BackgroundImageUrl:"+bgImageUrl);
		loadingImageUrl = imageUrl;
	}

	public void show() {
		final Activity activity = (Activity)GameContext.get("context");
		// A null animation marks the first call; the views and the Handler are created once here
		// and reused by every later show and hide.
		if(animation == null){
			animation = new LoadingScreenAnimation(activity.getApplicationContext(), loadingImageUrl);
			background = new LoadingScreenBackground(activity.getApplicationContext());
			// Bound to the main looper, so every later post runs on the UI thread.
			updateHandler = new Handler(activity.getMainLooper());
			activity.runOnUiThread(new Runnable() {
				public void run() {
					activity.addContentView(background, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					// The animation is added after the background so it sits above it;
					// updateRunnable is run directly because this code is already on the UI
					// thread.
					activity.addContentView(animation, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					updateRunnable.run(); 
				}
			});
		} else {
			// The views already exist, so only visibility and rotation need restoring, and the
			// Handler runs that on the UI thread.
			updateHandler.post(updateRunnable);
		}
		System.out.println("AndroidLoadingScreen show post");
	}
	
	/**
	 * updateHandler exists only after the first show(), so this must come after it; a hide()
	 * before the delay elapses cancels the pending show.
	 */
	public void show(int millis){
		updateHandler.postDelayed(updateRunnable, millis);
		System.out.println("AndroidLoadingScreen postDelayed with millis:"+millis);
	}
	
	public void hide() {
		// Removing the pending post first keeps a queued show from making the views visible again
		// after this hide.
		updateHandler.removeCallbacks(updateRunnable);
		Activity activity = (Activity)GameContext.get("context");
		activity.runOnUiThread(new Runnable() {
			public void run() {
				System.out.println("AndroidLoadingScreen HIDE post");
				animation.stopAnimation();
				background.setVisibility(View.GONE);
				animation.setVisibility(View.GONE);
				visible = false;
			}
		});
	}

	public boolean isShown() {
		return visible;
	}

	public void update() {
	}
}
