/*
 * Forwards activity lifecycle events to the Melrerel library, each call gated by the
 * is_melrerel_enabled resource flag, which is read again on every call. onCreate starts it with
 * the app key, secret and activity class name from resources, turns on debug mode and parses the
 * launch intent extras. onNewIntent parses the extras of each later intent, and onStart/onStop
 * pass through, so the owning activity must call each from its matching callback.
 */
package com.bralevo.nativeclient.melrerel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melrerel.Melrerel;
import com.melrerel.MelrerelManager;
import com.melrerel.asyncs.initAsync;
import com.melrerel.utils.Utils;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;

public class MelrerelController {
	private static String TAG = MelrerelController.class.getSimpleName();
	
	private Activity activity;

	public MelrerelController(Activity mainActivity) {
		this.activity = mainActivity;
	}

	public void onCreate(Bundle savedInstanceState) {
		if (AndroidUtils.getResourceBooleanById(R.bool.is_melrerel_enabled)){
			NCLog.i(TAG, "onCreate");
			// Start Melrerel
			new initAsync(activity.getApplicationContext(), AndroidUtils.getResourceStringById(R.string.melrerel_key_app), AndroidUtils.getResourceStringById(R.string.melrerel_key_secret), activity.getClass().getName(), true).execute();
		
			// Set Melrerel debug on
			MelrerelManager.setDebug(true);
			
			// Extract extra fields sent to Melrerel
			Melrerel.parseExtraFields(activity.getIntent().getExtras());
		}
	}

	public void onStart() {
		if (AndroidUtils.getResourceBooleanById(R.bool.is_melrerel_enabled)){
			NCLog.i(TAG, "onStart");
			// Start Melrerel
			Melrerel.onStart();
		}
	}

	public void onStop() {
		if (AndroidUtils.getResourceBooleanById(R.bool.is_melrerel_enabled)){
			NCLog.i(TAG, "onStop");
			// Stop Melrerel
			Melrerel.onStop();
		}
	}

	public void onNewIntent(Intent intent) {
		if (AndroidUtils.getResourceBooleanById(R.bool.is_melrerel_enabled)){
			NCLog.i(TAG, "onNewIntent");
			// Extract extra fields sent to Melrerel
			Bundle bundle=intent.getExtras();
			// Logs the collapse_key extra, or null when the intent has no extras; the bundle is
			// passed on even when it is null.
			Utils.Debug("MelrerelBaseActivity : Calling ParseExtraFields in MainActivity.onNewIntent() : "+(bundle != null ? bundle.get("collapse_key") : null));
			Melrerel.parseExtraFields(bundle);
		}
	}
}
