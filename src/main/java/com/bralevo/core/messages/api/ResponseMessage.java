package com.bralevo.core.messages.api;

/**
 * A message the client receives (a response, a notification or a local event).
 */
public class ResponseMessage extends Message {

    private static final long serialVersionUID = 1L;

    public ResponseMessage() {
    }

    public ResponseMessage(Integer id) {
        super(id);
    }
}
