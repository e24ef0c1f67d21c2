/*
 * Lobby event whose constructor-set flag is forwarded by dispatch to the handler's switchGameMode.
 */
package com.bralevo.nativeclient.event;

public class SwitchGameModeEvent extends LobbyEvent<SwitchGameModeEventHandler>
{
    /**
     * The false default is always replaced by the constructor.
     */
    boolean realmode = false;

    public SwitchGameModeEvent(boolean realmode)
    {
        this.realmode = realmode;

    }
    @Override
    public Class<SwitchGameModeEventHandler> associatedHandler() {
        return SwitchGameModeEventHandler.class;
    }

    @Override
    public void dispatch(SwitchGameModeEventHandler handler)
    {
        handler.switchGameMode(realmode);
    }
}
