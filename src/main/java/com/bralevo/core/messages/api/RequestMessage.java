/*
 * Marks outgoing messages. It adds no state and only passes the wire ID to Message.
 */
package com.bralevo.core.messages.api;

/**
 * A message the client sends.
 */
public class RequestMessage extends Message {

    private static final long serialVersionUID = 1L;

    public RequestMessage() {
    }

    public RequestMessage(Integer id) {
        super(id);
    }
}
