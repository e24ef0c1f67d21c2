package com.bralevo.core.messages.api;

/**
 * A request the server answers with exactly one response.
 */
public class SynchronousRequestMessage extends RequestMessage {

    private static final long serialVersionUID = 1L;

    public SynchronousRequestMessage() {
    }

    public SynchronousRequestMessage(Integer id) {
        super(id);
    }
}
