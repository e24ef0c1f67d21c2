package com.bralevo.core.client.socket;

import java.io.IOException;
import java.io.InputStream;

/**
 * Cuts the connection's input into messages.
 */
public interface IFramer {

    /**
     * Reads one frame from the stream and hands its message to the callback. Returns false when
     * nothing was read; throws when the stream ends or fails.
     */
    boolean frame(InputStream in, IEventDispatcherCallback callback) throws IOException;
}
