/*
 * Dispatches push commands to handlers, keyed by the command's exact runtime class, so a handler
 * registered for a superclass is not called for a subclass instance. Registration appends the
 * handler to a per-class list that is created on first use, and unregistration drops that list
 * once it is empty.
 */
package com.bralevo.nativeclient.ezpush;

import com.bralevo.nativeclient.ezpush.commands.EzPushCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultEventManager implements EzPushEventManager {

    private final Map<Class, List<EzPushCommandHandler>> commandHandlers = new HashMap<Class, List<EzPushCommandHandler>>();

    @Override
    public <C extends EzPushCommand> void handleCommand(C command) {
        // Looks up handlers by getClass; a command with no registered handlers is silently
        // dropped.
        List<EzPushCommandHandler> handlers = commandHandlers.get(command.getClass());
        if (handlers != null) {
            // The unchecked element type is sound because registerCommandHandler files each
            // handler under its own Class<C> key.
            for (EzPushCommandHandler<C> handler : handlers) {
                handler.onCommandReceived(command);
            }
        }
    }

    @Override
    public <C extends EzPushCommand> void registerCommandHandler(EzPushCommandHandler<C> handler, Class<C> commandType) {
        List<EzPushCommandHandler> handlers = commandHandlers.get(commandType);
        if (handlers == null) {
            handlers = new ArrayList<EzPushCommandHandler>();
            commandHandlers.put(commandType, handlers);
        }
        // Duplicates are not checked, so a handler added twice is called twice for each command.
        handlers.add(handler);
    }

    @Override
    public <C extends EzPushCommand> void unRegisterCommandHandler(EzPushCommandHandler<C> handler, Class<C> commandType) {
        List<EzPushCommandHandler> handlers = commandHandlers.get(commandType);
        if (handlers != null) {
            // List.remove drops only the first equal entry, so a handler registered twice needs
            // two unregister calls.
            handlers.remove(handler);
            if (handlers.isEmpty()) {
                commandHandlers.remove(commandType);
            }
        }
    }
}
