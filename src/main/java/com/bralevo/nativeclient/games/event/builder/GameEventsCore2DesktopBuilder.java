/*
 * Implements IGameEventsBuilder for Event with builders that each return null for any input, so a
 * caller must check the result before dispatching it.
 */
package com.bralevo.nativeclient.games.event.builder;

import com.bralevo.nativeclient.games.event.GameMode;
import com.bralevo.ngm.uicore.events.Event;

public class GameEventsCore2DesktopBuilder implements IGameEventsBuilder<Event> {

    @Override
    public Event buildMuteSoundEvent(Object props) {
        // The cast throws ClassCastException when props is not a Boolean, though a null props
        // passes; the result is null either way.
        Boolean muted = (Boolean) props;
        return null;
    }

    @Override
    public Event buildSwitchGameModeEvent(GameMode gameMode) {
        return null;
    }

    @Override
    public Event buildSetGameBalanceEvent(Object props) {
        // As with the mute event, a non-Long props throws ClassCastException here before null is
        // returned.
        Long gameBalance = (Long) props;
        return null;
    }

    @Override
    public Event buildStopAllAnimationsEvent() {
        return null;
    }

    @Override
    public Event buildCasinoLoggedInEvent(Object gameInfo) {
        return null;
    }

    @Override
    public Event buildGameResetEvent() {
        return null;
    }

    @Override
    public Event buildGamePauseEvent(boolean visible) {
        return null;
    }

    @Override
    public Event buildShowHelpEvent() {
        return null;
    }

    @Override
    public Event buildShowPaytableEvent() {
        return null;
    }
}
