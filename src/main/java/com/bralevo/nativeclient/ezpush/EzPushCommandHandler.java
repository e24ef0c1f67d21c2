package com.bralevo.nativeclient.ezpush;

import com.bralevo.nativeclient.ezpush.commands.EzPushCommand;

/**
 * Handles command of specified type.
 */
public interface EzPushCommandHandler<C extends EzPushCommand> {

    /**
     * Runs on whichever thread fires the command, including the network read thread.
     */
    void onCommandReceived(C command);
}
