/*
 * A reply with a context id, which has no setter, so Gson fills its field.
 */
package com.bralevo.nativeclient.ezpush.commands;

public class CreateContextResponce extends EzPushCommand {

    private String contextId;

    public String getContextId() {
        return contextId;
    }
}
