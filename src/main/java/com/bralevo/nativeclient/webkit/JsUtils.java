/*
 * Runs a JavaScript function in a WebView by loading a javascript: URL that calls the named method
 * with each argument as a single-quoted string.
 */
package com.bralevo.nativeclient.webkit;

import android.util.Log;
import android.webkit.WebView;

public final class JsUtils {

    private static final String TAG = JsUtils.class.getSimpleName();
    private static final String JS_PREFIX = "javascript";

    /**
     *
     * @param webView - target WebView instance
     * @param method - method name
     * @param params - parameters
     */
    public static void execute(WebView webView, String method, String... params) {
        String cmd = createJSUrl(method, params);
        webView.loadUrl(cmd);
        Log.i(TAG, "Executing: " + cmd);
    }

    private static String createJSUrl(String method, String... params) {
        // For method "f" and params "a", "it's", the pattern is "%s:%s('%s','%s')" and the result
        // is javascript:f('a','it\'s').
        StringBuilder pattern = new StringBuilder("%s");
        pattern.append(":").append("%s").append("(");
        String[] filteredParams = new String[params.length + 2];
        filteredParams[0] = JS_PREFIX;
        filteredParams[1] = method;
        for (int i = 0; i < params.length; i++) {
            // parameters are placed in single-quoted JS strings
            String param = params[i].replace("\\", "\\\\").replace("'", "\\'").trim();
            filteredParams[i + 2] = param;
            if (i > 0) {
                pattern.append(",");
            }
            pattern.append("'%s'");
        }
        pattern.append(")");
        return String.format(pattern.toString(), filteredParams);
    }
}
