/*
 * Reports a connector failure as a ResponseMessage, so it reaches handlers through the same event
 * manager as gateway answers, with a description and the throwable behind it.
 */
package com.bralevo.core.client.api;

import com.bralevo.core.messages.api.ResponseMessage;

/**
 * Fired by a connector when connecting, sending or reading fails.
 */
public class ErrorEvent extends ResponseMessage {

    private static final long serialVersionUID = 1L;

    private String message;

    private Throwable cause;

    /**
     * Leaves both fields null, so handlers must allow a null message and cause.
     */
    public ErrorEvent() {
    }

    public ErrorEvent(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getCause() {
        return cause;
    }

    /**
     * Null fields print as "null".
     */
    @Override
    public String toString() {
        return "ErrorEvent [message=" + message + ", cause=" + cause + "]";
    }
}
