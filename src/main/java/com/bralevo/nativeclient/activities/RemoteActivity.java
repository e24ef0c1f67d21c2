/*
 * Takes an update request from an incoming intent: the URI fragment gives the version number, and
 * the extras give the APK size and the update and download URLs. It stores these as an AppVersion
 * in preferences and then continues to AffiliateTrackingActivity. Missing data, a missing fragment
 * or a missing or non-numeric size makes onCreate throw before anything is saved.
 */
package com.bralevo.nativeclient.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bralevo.nativeclient.affiliate.AffiliateTrackingActivity;
import com.bralevo.nativeclient.appupdate.AppVersion;
import com.bralevo.nativeclient.utils.log.NCLog;

public class RemoteActivity extends Activity
{
	private static final String TAG = RemoteActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		Uri data = intent.getData();

		int version = Integer.parseInt(data.getFragment());

		int apkSize = Integer.parseInt(intent.getStringExtra("apk-size"));

		String contentUpdateUr = intent.getStringExtra("apk-update-url");
		String downloadUrl = intent.getStringExtra("apk-download-url");

		// The final true marks this version as forced, which the log line below reports as forcing
		// the update.
		AppVersion appVersion = AppVersion.fromValues(apkSize, downloadUrl, version, contentUpdateUr, true);

		appVersion.saveToPrefs(this);

		NCLog.i(TAG, "Remote: forcing update to\n" + appVersion);

		Intent i = new Intent(this, AffiliateTrackingActivity.class);
		startActivity(i);
		finish();
	}
}
