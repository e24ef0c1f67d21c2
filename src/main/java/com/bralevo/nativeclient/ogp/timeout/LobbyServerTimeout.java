package com.bralevo.nativeclient.ogp.timeout;

import android.os.Handler;

import com.bralevo.core.messages.api.Message;
import com.bralevo.nativeclient.interfaces.GLThreadExecutor;
import com.bralevo.nativeclient.utils.log.NCLog;

/**
 * Lobby Server Timeout - Utility class to handle LS communication timeout
 */
public class LobbyServerTimeout {

    private TimeoutCallback<Class<? extends Message>> errorCallback;
    private Class<? extends Message> requestClass;
    private Runnable timeoutAction;
    /**
     * A Handler built with no Looper binds to the constructing thread's Looper, so this object
     * must be created on a thread that has one.
     */
    private Handler handler = new Handler();
    private int timeout;

    public LobbyServerTimeout(final int timeout, final GLThreadExecutor executor) {

        this.timeout = timeout;
        
        // The timeout task is one shared Runnable, so stop() can cancel it by identity. It reads
        // errorCallback and requestClass when it fires, so the values set last are the ones used.
        timeoutAction = new Runnable() {
            @Override
            public void run() {
                // With no callback set, the timeout expires and nothing happens.
                if (errorCallback != null) {
                    executor.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            errorCallback.done(requestClass);
                        }
                    });
                }
            }
        };
    }

    /**
     * Sets error callback which will be called in case of timeout
     * @param errorCallback error callback, called on timeout
     */
    public void setErrorCallback(TimeoutCallback<Class<? extends Message>> errorCallback) {
        this.errorCallback = errorCallback;
    }

    /**
     * Starts timeout waiting for response on following class message
     * @param requestClass message class, which response triggers timeout
     */
    public void start(Class<? extends Message> requestClass) {
        // Cancels any pending timeout first, so only one is ever queued and a repeated start()
        // restarts the full delay.
        stop();
        NCLog.d(LobbyServerTimeout.class.getSimpleName(), "START");
        this.requestClass = requestClass;
        // postDelayed takes milliseconds, so timeout is a delay in ms.
        handler.postDelayed(timeoutAction, timeout);
    }

    /**
     * Stops timeout waiting
     */
    public void stop() {
        NCLog.d(LobbyServerTimeout.class.getSimpleName(), "STOP");
        handler.removeCallbacks(timeoutAction);
    }
}
