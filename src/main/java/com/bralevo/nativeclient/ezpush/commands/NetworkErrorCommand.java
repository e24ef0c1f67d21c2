/*
 * Carries a network error message; DefaultTypeRegistrator gives it no qualifier.
 */
package com.bralevo.nativeclient.ezpush.commands;

public class NetworkErrorCommand extends EzPushCommand {

    private String message;

    public NetworkErrorCommand(String message) {

        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
