/*
 * Handler contract SwitchGameModeEvent dispatches to, passing its realmode flag.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.game.events.Handler;

public interface SwitchGameModeEventHandler extends Handler
{
    public void switchGameMode(boolean realmode);
}
