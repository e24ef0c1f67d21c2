package com.bralevo.ngm.messenger.api;

/**
 * Message handler interface used for get and process messages from receiver.
 * 
 * @param <T> The type of the message
 */
public interface IMessageHandler<T> {

    /**
     * Method that is invoked when Messenger pass message to be handled.
     * 
     * @param msg The received message.
     * @param callback Callback interface for notify caller of handling process.
     */
    void onMessage(T msg, IMessageCallback<T> callback);
}
