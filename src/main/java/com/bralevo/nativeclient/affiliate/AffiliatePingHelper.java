/*
 * Loads the ping URL in an offscreen WebView with JavaScript on and waits for that page to
 * navigate. Navigating to a URL containing the pong URL sets the pong flag and reports onPong; any
 * other navigation or a load error reports onPongError. If neither happens within the resource
 * timeout, onTimeout fires. The default listener ignores every event until setPingServiceListener
 * replaces it, and the Handler is bound to the looper of the thread that built the helper.
 */
package com.bralevo.nativeclient.affiliate;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.utils.AndroidUtils;

@SuppressLint("SetJavaScriptEnabled")
public class AffiliatePingHelper {

    private Callback mListener = new Callback() {
        @Override
        public void onTimeout() {
            /*do nothing */
        }

        @Override
        public void onPong() {
            /*do nothing */
        }

        @Override
        public void onPongError(int errorCode, String description) {
            /*do nothing */
        }
    };
    private final static int INTEGER_PING_TIMEOUT = R.integer.affiliate_timeout_ping;
    /**
     * Read once at class load and shared by all instances; postDelayed treats it as milliseconds.
     */
    private static final long PING_TIMEOUT = AndroidUtils.getResourceIntegerById(INTEGER_PING_TIMEOUT);

    /**
     * Stays true after the first pong until resetPong is called; a new ping does not clear it.
     */
    private boolean mPong = false;
    private final Handler mTimeoutHandler = new Handler();

    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            mListener.onTimeout();
        }
    };

    private WebView mView;

    public AffiliatePingHelper() {
        mView = new WebView(NativeClient.app());
        mView.setWebViewClient(new ATWebViewClient());
        mView.getSettings().setJavaScriptEnabled(true);
    }

    public void ping() {
        mView.loadUrl(AffiliateUrl.PING.url);
        // Each call posts another timeout; removeCallbacks later clears every pending post of this
        // runnable at once.
        mTimeoutHandler.postDelayed(mTimeoutRunnable, PING_TIMEOUT);
    }

    public void setPingServiceListener(Callback listener) {
        mListener = listener;
    }

    public void resetPong() {
        mPong = false;
    }

    public boolean hasPong() {
        return mPong;
    }

    private class ATWebViewClient extends WebViewClient {

        private final String mPongUrl = AffiliateUrl.PONG.url;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The first navigation of any kind cancels the timeout, so onTimeout and these reports
            // do not both fire for it.
            mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
            if (url.contains(mPongUrl)) {
                mPong = true;
                mListener.onPong();
            } else {
                // Non-pong navigations always report this fixed code with an empty description.
                mListener.onPongError(100500, "");
            }

            // Returning true stops the WebView from actually loading the navigation target.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
            mListener.onPongError(errorCode, description);
        }

        //Refuse pages with invalid certificates
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }
    }

    public interface Callback {
        void onTimeout();

        void onPong();

        void onPongError(int errorCode, String description);
    }
}
