package com.bralevo.ngm.messenger.api;

/**
 * The <code>IRemoteMessenger</code> represents the interface used to send
 * messages between some object and remote objects.
 * 
 * @param <T> The type of messages this messenger will receive
 */
public interface IRemoteMessenger<T> {

    /**
     * This method send message by sender to remote objects.
     * 
     * @param objectName The name of remote object
     * @param msg The message to be sent
     * @param callback The callback interface which receive response back to
     *            sender
     */
    void sendRequest(String objectName, T msg, IMessageCallback<T> callback);

}
