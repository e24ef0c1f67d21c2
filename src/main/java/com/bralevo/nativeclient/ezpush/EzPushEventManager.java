/*
 * Defines how typed handlers for push commands are registered and unregistered, and how each
 * incoming command is passed to the handlers registered for its type.
 */
package com.bralevo.nativeclient.ezpush;

import com.bralevo.nativeclient.ezpush.commands.EzPushCommand;

public interface EzPushEventManager {

    <C extends EzPushCommand> void handleCommand(C command);

    <C extends EzPushCommand> void registerCommandHandler(EzPushCommandHandler<C> handler, Class<C> commandType);

    <C extends EzPushCommand> void unRegisterCommandHandler(EzPushCommandHandler<C> handler, Class<C> commandType);
}
