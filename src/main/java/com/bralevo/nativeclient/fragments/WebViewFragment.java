/*
 * Configures the inherited web view to fill its parent, accept cookies, run JavaScript with DOM
 * storage, skip the cache and open pages zoomed out to their full width. Every zoom control
 * follows isZoomSupported.
 */
package com.bralevo.nativeclient.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewFragment extends BaseWebHelperFragment {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // webView is used right after super.onCreate, so the base class must have created it by
        // then.
        webView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        CookieManager cookieManager = CookieManager.getInstance();
        // The sync manager is created for the view's context and synced once, after cookies are
        // allowed.
        CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(webView.getContext());
        cookieManager.setAcceptCookie(true);
        cookieSyncMngr.sync();

        // Scale 1 asks for the smallest zoom; with overview mode and the wide viewport set below,
        // the page opens fitted to its width.
        webView.setInitialScale(1);
        webView.setBackgroundColor(Color.BLACK);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(isZoomSupported);
        

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(isZoomSupported);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSettings.setSupportZoom(isZoomSupported);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);


        // setDisplayZoomControls exists only from API level 11.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.getSettings().setDisplayZoomControls(isZoomSupported);
        }
    }
}
