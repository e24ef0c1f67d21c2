/*
 * Lobby event with no data that, when dispatched, calls onSpinError on its associated handler
 * type.
 */
package com.bralevo.nativeclient.event;

public class SpinErrorEvent extends LobbyEvent<SpinErrorEventHandler>
{
    @Override
    public void dispatch(SpinErrorEventHandler handler)
    {
        handler.onSpinError();
    }

    @Override
    public Class<SpinErrorEventHandler> associatedHandler()
    {
        return SpinErrorEventHandler.class;
    }
}
