/*
 * Base for login screens: it owns an activity indicator whose visible state survives recreation
 * through the saved-instance Bundle. It hides that indicator, together with any progress dialog,
 * when a login finishes, is cancelled or fails. Those three callbacks post their UI work to the
 * activity's UI thread, so callers may invoke them from other threads. Subclasses supply
 * onChangePassword.
 */
package com.bralevo.nativeclient.login;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;

import com.bralevo.nativeclient.fragments.ProgressDialogFragment;
import com.bralevo.nativeclient.overlay.view.AbstractView;
import com.bralevo.nativeclient.overlay.view.ActivityIndicatorView;

public abstract class BaseLoginFragment extends Fragment {

	protected ActivityIndicatorView activityIndicatorView;
	/**
	 * Kept in sync with the view by the visibility listener registered in onActivityCreated.
	 */
	protected boolean isActivityIndicatorShow = false;
	public static final String ACTIVITY_INDICATOR_IS_SHOWN = "activityIndicatorIsShown";
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activityIndicatorView = new ActivityIndicatorView(getActivity());
		activityIndicatorView.setOnVisibilityListener(new AbstractView.OnVisibilityListener() {
			@Override
			public void onChangeVisibility(boolean isVisible) {
				isActivityIndicatorShow = isVisible;
			}
		});
		
		// A saved value overrides whatever the field held, so the indicator comes back in the
		// state it had before recreation.
		if (savedInstanceState != null){
			isActivityIndicatorShow = savedInstanceState.getBoolean(ACTIVITY_INDICATOR_IS_SHOWN, false);
		}
		
		if(isActivityIndicatorShow){
			activityIndicatorView.show();
		} else {
			activityIndicatorView.hide();
		}
	}
	
	@Override 
	public void onSaveInstanceState (Bundle outState) {
		super.onSaveInstanceState(outState);
        // Saves the view's actual visibility rather than the tracked flag.
        outState.putBoolean(ACTIVITY_INDICATOR_IS_SHOWN, activityIndicatorView.isVisible());
    }
	
	public void onLoginStart(){
		// Unlike the completion callbacks below, this does not switch to the UI thread, so it runs
		// on the caller's thread.
		activityIndicatorView.show();
	}

	public void onLogin(boolean isSSALogin) {
		Log.d("BaseLogin", "onLogin activityIdicatorWasShown " + activityIndicatorView.isVisible());
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ProgressDialogFragment.hide(getFragmentManager());
				activityIndicatorView.hide();
			}
		});
	}

	public void onLoginCanceled() {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ProgressDialogFragment.hide(getFragmentManager());
				activityIndicatorView.hide();
			}
		});
	}

	public void onLoginError(String cause) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ProgressDialogFragment.hide(getFragmentManager());
				activityIndicatorView.hide();
			}
		});
	}

	public abstract void onChangePassword(boolean success, String message, boolean passwordRequired);
}
