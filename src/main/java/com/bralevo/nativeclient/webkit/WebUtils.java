package com.bralevo.nativeclient.webkit;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bralevo.nativeclient.NativeClient;

import java.lang.reflect.Constructor;

public class WebUtils {

    /**
     * Reads the default user agent through the hidden WebSettings(Context, WebView) constructor
     * with a null view. Any failure falls back to creating a real WebView, which needs the UI
     * thread.
     */
    private static String getDefaultUserAgentString(Context context) {
        String result = null;
        try {
            //get the android web settings through reflection
            Constructor<WebSettings> constructor = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
            constructor.setAccessible(true);
            try {
                WebSettings settings = constructor.newInstance(context, null);
                result = settings.getUserAgentString();
            } finally {
                // Runs even when construction throws, so the constructor's accessibility flag is
                // always restored.
                constructor.setAccessible(false);
            }
        } catch (Exception e) {
            //not possible to get the constructor WebSettings(Context context, WebView webview)
            result = new WebView(context).getSettings().getUserAgentString();
        }
        return result;
    }

    /**
     * Returns "http.agent" value from {@link System#getProperty(String)} call
     * @return device's user agent
     */
    public static String getDeviceUserAgent() {
        // Null when the property is not set.
        return System.getProperty("http.agent");
    }

    /**
     * Returns a device specific WebView's user agent
     * @return webview user agent
     */
    public static String getWebViewUserAgent() {
        return getDefaultUserAgentString(NativeClient.app());
    }
}
