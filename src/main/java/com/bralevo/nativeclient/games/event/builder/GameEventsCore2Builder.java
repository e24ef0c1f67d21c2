/*
 * Turns lobby requests into core 2 game-library events, with a new object on each call. Switch
 * game mode, casino logged-in and pause return null because this library has no event for them.
 * Callers must pass a Boolean for mute, as with the core 1.9 builder.
 */
package com.bralevo.nativeclient.games.event.builder;

import com.bralevo.nativeclient.games.event.GameMode;
import com.bralevo.ngm.games.common.core.events.GameResetEvent;
import com.bralevo.ngm.games.common.core.events.StopAllAnimationsEvent;
import com.bralevo.ngm.games.common.core.events.UpdateBalanceEvent;
import com.bralevo.ngm.games.common.core.platform.events.HelpPanelEvent;
import com.bralevo.ngm.games.common.core.platform.events.MuteSoundEvent;
import com.bralevo.ngm.games.common.core.platform.events.PaytableEvent;
import com.bralevo.ngm.uicore.events.Event;

/**
 * Core 2: the requests its game library has events for; mode, logged-in and pause have none (as in
 * the desktop builder, null: nothing is fired).
 */
public class GameEventsCore2Builder implements IGameEventsBuilder<Event> {

    @Override
    public Event buildMuteSoundEvent(Object mute) {
        // Any argument that is not a Boolean throws ClassCastException at this cast.
        return new MuteSoundEvent((Boolean) mute);
    }

    @Override
    public Event buildSwitchGameModeEvent(GameMode mode) {
        return null;
    }

    @Override
    public Event buildSetGameBalanceEvent(Object balance) {
        // UpdateBalanceEvent is built with no arguments.
        return new UpdateBalanceEvent();
    }

    @Override
    public Event buildStopAllAnimationsEvent() {
        return new StopAllAnimationsEvent();
    }

    @Override
    public Event buildCasinoLoggedInEvent(Object loggedIn) {
        return null;
    }

    @Override
    public Event buildGameResetEvent() {
        return new GameResetEvent();
    }

    @Override
    public Event buildGamePauseEvent(boolean pause) {
        return null;
    }

    @Override
    public Event buildShowHelpEvent() {
        // Help and paytable come from the core 2 platform events package, while balance,
        // animations and reset come from its core events package.
        return new HelpPanelEvent();
    }

    @Override
    public Event buildShowPaytableEvent() {
        return new PaytableEvent();
    }
}
