/*
 * Payload-free lobby event that, when dispatched, calls onServerTimeout on the handler type
 * returned by associatedHandler.
 */
package com.bralevo.nativeclient.event;

public class ServerTimeoutEvent extends LobbyEvent<ServerTimeoutEventHandler>
{
    @Override
    public void dispatch(ServerTimeoutEventHandler handler)
    {
        handler.onServerTimeout();
    }

    @Override
    public Class<ServerTimeoutEventHandler> associatedHandler()
    {
        return ServerTimeoutEventHandler.class;
    }
}
