package com.bralevo.nativeclient.ezpush.commands;

/**
 * Base of the push server's replies to the app's requests (register device, update tags, update
 * user id).
 */
public class EzPushResponse extends EzPushCommand {

    private boolean successful;
    private String message;

    public boolean isSuccessful() {
        return successful;
    }

    public String getMessage() {
        return message;
    }
}
