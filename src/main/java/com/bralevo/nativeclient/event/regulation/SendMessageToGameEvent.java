/*
 * Wraps one message string, stored exactly as given, so it may be null.
 */
package com.bralevo.nativeclient.event.regulation;

public class SendMessageToGameEvent {

    private String msg;

    public SendMessageToGameEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
