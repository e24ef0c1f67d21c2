package com.bralevo.nativeclient.ogp.timeout;

/**
 * Interface for communication with timeout
 * @param <T> parameter which is returned if timeout is appeared
 */
public interface TimeoutCallback<T> {
    /**
     * Income callback
     * @param arg incoming param
     */
    void done(T arg);
}
