/*
 * Holds one flag, set at construction, that says whether connecting failed. The GcmHelper handler
 * reads it through isErrorHappened.
 */
package com.bralevo.nativeclient.ezpush.commands;

public class ConnectCommand extends EzPushCommand {
    private boolean errorHappened;

    public ConnectCommand(boolean errorHappened) {
        this.errorHappened = errorHappened;
    }

    public boolean isErrorHappened() {
        return errorHappened;
    }
}
