package com.bralevo.core.messages.api;

/**
 * The one response to a {@link SynchronousRequestMessage}.
 */
public class SynchronousResponseMessage extends ResponseMessage {

    private static final long serialVersionUID = 1L;

    public SynchronousResponseMessage() {
    }

    public SynchronousResponseMessage(Integer id) {
        super(id);
    }
}
