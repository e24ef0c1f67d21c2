package com.bralevo.ngm.messenger.api;

/**
 * The interface <code>IMessenger</code> represents an entity (may be adapter)
 * that is able to send and receive messages.
 * 
 * @param <T> The type of transporting messages
 */
public interface IMessenger<T> {

    /**
     * This method must be performed on the receiver side for set handler of
     * received messages to messenger.
     * 
     * @param handler Message handler
     */
    void initHandler(IMessageHandler<T> handler);

    /**
     * This method passes a message to be handled.
     * 
     * @param msg A message
     * @param callback Callback interface for receiving the response
     */
    void request(T msg, IMessageCallback<T> callback);

}
