package com.bralevo.ngm.game.common.core.net;

import com.bralevo.core.messages.api.Message;
import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.Callback;
import com.bralevo.utils.timer.Timer;

/**
 * Watches one request at a time: start() when a request is sent, stop() when its answer comes.
 * If no answer comes within the configured time, the error callback hears the request's class.
 */
public class ServerTimeout {

    private final int timeout;
    private Callback<Class<? extends Message>> errorCallback;
    private Timer.Handle handle;

    /** @param timeout milliseconds to wait for an answer; 0 or less waits forever */
    public ServerTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setErrorCallback(Callback<Class<? extends Message>> errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void start(final Class<? extends Message> requestClass) {
        stop();
        if (timeout <= 0) {
            return;
        }
        handle = GameContext.timer().after(timeout, new Runnable() {
            @Override
            public void run() {
                handle = null;
                if (errorCallback != null) {
                    errorCallback.done(requestClass);
                }
            }
        });
    }

    public void stop() {
        if (handle != null) {
            handle.cancel();
            handle = null;
        }
    }
}
