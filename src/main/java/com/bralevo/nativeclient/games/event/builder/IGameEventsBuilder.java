/*
 * Builds one event of type T for each game command, for a delegate to fire. Mute, balance and
 * logged-in values arrive as Object, so implementations must cast them.
 */
package com.bralevo.nativeclient.games.event.builder;

import com.bralevo.nativeclient.games.event.GameMode;

public interface IGameEventsBuilder<T> {

    public T buildMuteSoundEvent(Object mute);

    public T buildSwitchGameModeEvent(GameMode mode);

    public T buildSetGameBalanceEvent(Object balance);

    public T buildStopAllAnimationsEvent();

    public T buildCasinoLoggedInEvent(Object loggedIn);

    public T buildGameResetEvent();

    public T buildGamePauseEvent(boolean pause);

    public T buildShowHelpEvent();

    public T buildShowPaytableEvent();
}
