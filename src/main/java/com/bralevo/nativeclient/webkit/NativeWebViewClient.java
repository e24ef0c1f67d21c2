/*
 * Routes WebView navigation: URLs that parse as htcmd go to the command manager, and every other
 * URL is loaded again in the same WebView. Each page start posts a timeout, which is cancelled
 * only when the page sends the pageloaded htcmd; if the timeout fires first, the listener hears
 * onPageTimeout. Page start, finish and error events are forwarded to the optional state listener.
 */
package com.bralevo.nativeclient.webkit;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NativeWebViewClient extends WebViewClient {

    public interface StateChangedListener{
        void onPageStarted(WebView view, String url, Bitmap favicon);
        void onPageFinished(WebView view, String url);
        void onReceivedHtcmdError();
        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
        void onPageTimeout();
    }
    
    private static final long DEFAULT_TIMEOUT = 30000;
    
    private boolean isDisableTimeout = false;
    private StateChangedListener listener;
    private HtcmdCommandManager commandManager = new HtcmdCommandManager();
    private long timeout = DEFAULT_TIMEOUT;
    /**
     * A Handler created with no argument uses the Looper of the thread that builds this client, so
     * the timeout runs on that thread.
     */
    private Handler timeoutHandler = new Handler();
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onPageTimeout();
            }
        }
    };
    
    private HtcmdCommandHandler onLoadCallback = new HtcmdCommandHandler() {
        @Override
        public void onCommand(Htcmd htcmd) {
            // removeCallbacks drops every pending post of the runnable, including ones from
            // earlier page starts.
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
    };

    public NativeWebViewClient() {
        registerHtcmdCommandHandler(HtcmdConstants.ACTION_LOADED, onLoadCallback);
    }
    
    public void registerHtcmdCommandHandler(String htcmd, HtcmdCommandHandler commandHandler) {
        commandManager.registerCommandHandler(htcmd, commandHandler);
    }

    public void unregisterHtcmdCommandHandler(HtcmdCommandHandler commandHandler) {
        commandManager.unregisterCommandHandler(commandHandler);
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Htcmd htcmd = Htcmd.parse(url);
        if (htcmd == null) {
            view.loadUrl(url);
        } else {
            commandManager.handleCommand(htcmd);
        }
        // Always returning true keeps the WebView from loading on its own; non-htcmd URLs are
        // loaded by the loadUrl call above instead.
        return true;
    }

    @Override
    public void onPageStarted(final WebView view, String url, Bitmap favicon) {
        if(!isDisableTimeout) {
            // A new post happens on every page start, using the timeout value in effect at that
            // moment; disableTimeout does not cancel posts already made.
            timeoutHandler.postDelayed(timeoutRunnable, timeout);
        }
        if (listener!=null) {
            listener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (listener != null) {
            listener.onPageFinished(view, url);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.requestFocus();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load of the page with the certificate error.
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // setNetworkAvailable(false) makes pages in this WebView see navigator.onLine as false.
        view.setNetworkAvailable(false);
        if (listener != null) {
            listener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void disableTimeout() {
        isDisableTimeout = true;
    }

    public void setWebViewStateListener(StateChangedListener listener){
        this.listener = listener;
    }
    
    public void removeWebViewStateListener(){
        this.listener = null;
    }
}
