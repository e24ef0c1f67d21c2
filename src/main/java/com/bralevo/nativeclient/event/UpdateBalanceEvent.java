/*
 * Lobby event with no data; dispatching it calls updateBalance on the handler type that
 * associatedHandler returns.
 */
package com.bralevo.nativeclient.event;

public class UpdateBalanceEvent extends LobbyEvent<UpdateBalanceEventHandler>
{
    @Override
    public Class<UpdateBalanceEventHandler> associatedHandler()
    {
        return UpdateBalanceEventHandler.class;
    }

    @Override
    public void dispatch(UpdateBalanceEventHandler handler)
    {
        handler.updateBalance();
    }
}
