/*
 * Watchdog for a browser launch: start records a package and schedules a failure callback after
 * the browser timeout read from resources, and cancel withdraws it. The runnable calls the current
 * listener directly, so setTimerListener must come before the timeout elapses.
 */
package com.bralevo.nativeclient.affiliate;

import android.os.Handler;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;

public class AffiliateTimer {

    private final static String TAG = AffiliateTimer.class.getSimpleName();
    private final static int INTEGER_BROWSER_TIMEOUT = R.integer.affiliate_timeout_browser;
    private static final long TIMEOUT = AndroidUtils.getResourceIntegerById(INTEGER_BROWSER_TIMEOUT);

    private Handler mFailHandler = new Handler();
    private String mLastBrowser;
    private Callback mCallback;

    public void start(String pkg) {
        NCLog.d(TAG, "Timer started for browser: " + pkg);
        // Only the latest package is kept; if start runs twice before a timeout, both pending runs
        // report the newer package.
        mLastBrowser = pkg;
        mFailHandler.postDelayed(mFailRunnable, TIMEOUT);
    }

    public void cancel() {
        // Removes every pending post of the failure runnable, including ones from repeated start
        // calls.
        mFailHandler.removeCallbacks(mFailRunnable);
    }

    public void setTimerListener(Callback callback) {
        mCallback = callback;
    }

    public void removeTimerListener() {
        mCallback = null;
    }

    private Runnable mFailRunnable = new Runnable() {
        @Override
        public void run() {
            NCLog.e(TAG, "AT for browser " + mLastBrowser + " failed");
            mCallback.onFail(mLastBrowser);
        }
    };

    public interface Callback {
        void onFail(String pkg);
    }

}
