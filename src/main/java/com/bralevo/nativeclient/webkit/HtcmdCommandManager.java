/*
 * Keeps, for each action name, the handlers registered for it in order, and passes each parsed
 * command to every handler registered under its action. Commands whose action has no handlers are
 * ignored. Registering the same handler twice for an action makes it run twice.
 */
package com.bralevo.nativeclient.webkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HtcmdCommandManager {
    private final Map<String, List<HtcmdCommandHandler>> commandHandlers = new HashMap<String, List<HtcmdCommandHandler>>();

    public void registerCommandHandler(String htcmdAction, HtcmdCommandHandler callback) {
        List<HtcmdCommandHandler> handlers = commandHandlers.get(htcmdAction);
        if (handlers == null) {
            handlers = new ArrayList<HtcmdCommandHandler>();
            commandHandlers.put(htcmdAction, handlers);
        }
        handlers.add(callback);
    }

    public void handleCommand(Htcmd htcmd) {
        List<HtcmdCommandHandler> handlers = commandHandlers.get(htcmd.getAction());
        if (handlers != null) {
            for (HtcmdCommandHandler handler : handlers) {
                handler.onCommand(htcmd);
            }
        }
    }

    /**
     * Removes htcmd command handler
     * @param commandHandler - HtcmdCommandHandler
     */
    public void unregisterCommandHandler(HtcmdCommandHandler commandHandler) {
        // HashMap order is unspecified, so if the handler is registered under several actions,
        // which one loses it is not fixed; List.remove also drops only its first entry in that
        // list.
        for (String actionName : commandHandlers.keySet()) { // unregister only in first occurrence
            List<HtcmdCommandHandler> commandHandlerList = commandHandlers.get(actionName);
            if (commandHandlerList.contains(commandHandler)) {
                commandHandlerList.remove(commandHandler);
                break;
            }
        }
    }
}
