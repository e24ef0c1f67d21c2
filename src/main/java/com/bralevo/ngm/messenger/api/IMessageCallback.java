package com.bralevo.ngm.messenger.api;

/**
 * Callback interface applied for get notifications about done message handling.
 * Types {@code T} describe the message.
 * 
 */
public interface IMessageCallback<T> {

    /**
     * Callback method that is called upon the message is done.
     * Optional argument used for transport response back to sender.
     * @param response Optional object for passing response back to sender.
     */
    void done(T response);

}
