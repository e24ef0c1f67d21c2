/*
 * Bridges the application's own callback and log-level types to their PlayN counterparts. callback
 * wraps an application callback in a PlayN Callback that forwards each success or failure
 * unchanged. The two logLevel overloads map levels in each direction and fall back to INFO for any
 * level they do not list.
 */
package com.bralevo.ngm.uicore.utils;

import playn.core.Log;
import playn.core.util.Callback;

public class PlayNUtil {

    public static <T> Callback<T> callback(final com.bralevo.utils.concurrent.Callback<T> callback) {
        return new Callback<T>() {
            @Override
            public void onSuccess(T result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable cause) {
                callback.onFailure(cause);
            }
        };
    }

    public static Log.Level logLevel(com.bralevo.utils.log.Log.Level level) {
        switch (level) {
            // TRACE has no PlayN counterpart, so it falls through to DEBUG; converting back then
            // yields DEBUG, not TRACE.
            case TRACE:
            case DEBUG: return Log.Level.DEBUG;
            case INFO:  return Log.Level.INFO;
            case WARN:  return Log.Level.WARN;
            case ERROR: return Log.Level.ERROR;
            default:    return Log.Level.INFO;
        }
    }

    public static com.bralevo.utils.log.Log.Level logLevel(Log.Level level) {
        switch (level) {
            case DEBUG: return com.bralevo.utils.log.Log.Level.DEBUG;
            case INFO:  return com.bralevo.utils.log.Log.Level.INFO;
            case WARN:  return com.bralevo.utils.log.Log.Level.WARN;
            case ERROR: return com.bralevo.utils.log.Log.Level.ERROR;
            default:    return com.bralevo.utils.log.Log.Level.INFO;
        }
    }
}
