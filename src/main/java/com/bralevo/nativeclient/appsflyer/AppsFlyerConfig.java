package com.bralevo.nativeclient.appsflyer;

import android.content.Context;
import android.text.TextUtils;

import com.bralevo.nativeclient.R;

/**
 * Class for keeping external page tracking parameters  
 */
public class AppsFlyerConfig {
	
	/** Additional parameters to be added for external page tracking  */
	private static String externalPageTrackingParams = new String();

	
	public static String getExternalPageTrackingParams() {
		return TextUtils.isEmpty(externalPageTrackingParams) ? "" : externalPageTrackingParams;
	}

	
	public static void setExternalPageTrackingParams(String externalPageTrackingParams) {
		AppsFlyerConfig.externalPageTrackingParams = externalPageTrackingParams;
	}
	
	/**
	 * Check if AppsFlyer is enabled and configured to be used
	 */
	public static boolean isAppsFlyerEnabled(Context context){
		return context.getResources().getBoolean(R.bool.is_appsflyer_enabled) && !TextUtils.isEmpty(context.getString(R.string.appsflyerDevKey));
	}
	
	
	
}
