package com.bralevo.core.client.socket;

/**
 * Receives what a framer reads from the connection.
 */
public interface IEventDispatcherCallback {

    /** A message read and deserialized from one frame. */
    void messageReceived(Object message);

    /** Reading or deserializing a frame failed. */
    void onThrowabe(Throwable t);
}
