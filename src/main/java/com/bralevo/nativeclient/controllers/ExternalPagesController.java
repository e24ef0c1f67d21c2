/*
 * Opens external pages either in ExternalPageActivity or in a system browser, and interprets the
 * result that the page activity returns. Every in-app load goes through the three-argument
 * loadPage, which appends tracking parameters when AppsFlyer is enabled and starts the activity
 * with request code 101. catchOnActivityResult then decodes that request's result code, either
 * logging out or starting LoginActivity with request code 102. The wrapped activity builds and
 * launches every intent.
 */
package com.bralevo.nativeclient.controllers;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.activities.ExternalPageActivity;
import com.bralevo.nativeclient.activities.LoginActivity;
import com.bralevo.nativeclient.appsflyer.AppsFlyerConfig;
import com.bralevo.nativeclient.fragments.ProgressDialogFragment;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.webkit.externalpages.impl.ExternalPageUrl;

public class ExternalPagesController {
	
  private final Activity activity;
  
  
  //
  // Constructor 
  //============================================================================	
	
  public ExternalPagesController(Activity activity) {
    this.activity = activity;
  }

  //
  // Api methods
  //============================================================================
  
  public void loadPage(String url) {
    // Defaults to closing on back and, through the next overload, to no zoom support.
    loadPage(url, true);
  }
  
  public void loadPage(String url, boolean closeOnBack) {
    loadPage(url, closeOnBack, false);
  }
  
  public void loadPage(String url, boolean closeOnBack, boolean isZoomSupported) {
    // The tracking query is joined with '&' when the URL already has a '?' and with '?' otherwise,
    // e.g. page?a=1 becomes page?a=1&<params> while page becomes page?<params>.
    String trackedUrl = AppsFlyerConfig.
    		isAppsFlyerEnabled(activity) ? url + (url.contains("?") ? "&" : 
    		            "?")+ AppsFlyerConfig.getExternalPageTrackingParams() : url;

    Bundle args = new Bundle();
    args.putString("urlKey", trackedUrl);
    args.putBoolean("closeOnBackKey", closeOnBack);
    args.putBoolean("isZoomSupported", isZoomSupported);
    Intent intent = new Intent(activity.getApplicationContext(), ExternalPageActivity.class);

    intent.putExtras(args);
    // Request code 101 is what catchOnActivityResult matches to recognise this page's result.
    activity.startActivityForResult(intent, 101);
  }
  
  public void loadPageInBrowser(String url) {
    
    PackageManager pm = NativeClient.app().getPackageManager();
    ExternalPageUrl externalURL = new ExternalPageUrl(url);
    String realUrl = externalURL.compileAndGetUrl();
    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(realUrl));  
    
    // When no activity handles ACTION_VIEW, the page falls back to the in-app viewer with the url
    // as given rather than the compiled one, using the default flags.
    if (browserIntent.resolveActivity(pm) != null) {
      activity.startActivity(browserIntent);
    } else {
      loadPage(url);
    }
  }
  
  
  //
  // In/App requests
  // ==============================================================================
  
  public boolean catchOnActivityResult(int requestCode, int resultCode, Intent data) {
    
    // 101 is the external page request code, 9 its logout result code
    if (requestCode == 101) {
    
      // Checked before the bits, because 9 would otherwise read as login required plus temp-token
      // login (1|8).
      if (resultCode == 9) {
        ProgressDialogFragment.show(activity.getFragmentManager());   
        Network.getLobbyOgpHelper().logout();
        return true;
      } else {

        // Result code is a bit set
        boolean isLoginRequired = (resultCode & 1) != 0;
        boolean isRedirect = (resultCode & 2) != 0;
        boolean isExternalAutoLogin = (resultCode & 4) != 0;
        boolean isHtcmdAutoLogin = (resultCode & 8) != 0;
        
        if (isLoginRequired) {
        
          // The temp-token path takes precedence over the other bits and returns at once, e.g. 11
          // (1|2|8) only starts the temp-token login.
          if (isHtcmdAutoLogin) {
            Bundle extras = data.getExtras();
            String userName = extras.getString("userNameKey");
            String token = extras.getString("tokenKey");
            
            LoginActivity.startLoginActivityWithTempToken(activity, userName, token);
            
            return false;
          }
          
          // e.g. 3 (1|2) opens the login screen with request code 102.
          if (isRedirect) {
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            activity.startActivityForResult(intent, 102);
          } 
          
          // e.g. 5 (1|4) opens the login screen prefilled with the user name from the result
          // extras; missing data, extras or name throws IllegalArgumentException.
          if (isExternalAutoLogin) {
            
            if (data == null) throw new IllegalArgumentException("Data can not be null within autologin");

            Bundle extras = data.getExtras();
            if (extras == null) throw new IllegalArgumentException("Arguments can not be null wiwthin autologin");
            
            String userName = extras.getString("userNameKey");
            
            if (userName == null) throw new IllegalArgumentException("User name or token is null");
            
            Intent intent = new Intent(activity.getApplicationContext(), LoginActivity.class);
            intent.putExtras(LoginActivity.createLoginActivityArgsWithUserName(userName));
            activity.startActivityForResult(intent, 102);
            
          }
          
        } else {
          // With bit 1 clear the other bits are ignored, e.g. 0 and 2 both return true.
          return true;
        }
      }
    }
    
    // Reached for any other request code and after a login flow is started, so true comes only
    // from the logout code or a clear login bit.
    return false;
  }

}
