/*
 * Turns core-neutral lobby requests into core 1.9 game-library events, with a new event object on
 * each call; firing them is left to the delegate. Arguments typed Object are cast to the wrapper
 * type each event takes. Callers must pass a Boolean for mute and logged-in and a Long for the
 * balance, or the cast throws ClassCastException.
 */
package com.bralevo.nativeclient.games.event.builder;

import com.bralevo.game.events.Event;
import com.bralevo.game.events.Handler;
import com.bralevo.game.events.game.HelpPanelEvent;
import com.bralevo.game.events.game.PaytableEvent;
import com.bralevo.nativeclient.games.event.GameMode;
import com.bralevo.ngm.game.common.core.event.GameResetEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.CasinoLoggedInEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.MuteSoundEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.PauseGameEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.SetGameBalanceEvent;
import com.bralevo.ngm.game.common.core.platformrequests.event.SwitchGameModeEvent;
import com.bralevo.ngm.game.common.slot.event.StopAllAnimationsEvent;
import com.bralevo.utils.game.UserContext;

/**
 * Core 1.9: each request becomes the game library's event that its handlers hear on the
 * GameContext bus.
 */
public class GameEventsBuilder implements IGameEventsBuilder<Event<? extends Handler>> {

    @Override
    public Event<? extends Handler> buildMuteSoundEvent(Object mute) {
        return new MuteSoundEvent((Boolean) mute);
    }

    @Override
    public Event<? extends Handler> buildSwitchGameModeEvent(GameMode mode) {
        // The lobby's GameMode is mapped to UserContext.GameMode by constant name. A lobby
        // constant with no same-named library constant makes valueOf throw
        // IllegalArgumentException.
        return new SwitchGameModeEvent(UserContext.GameMode.valueOf(mode.name()));
    }

    @Override
    public Event<? extends Handler> buildSetGameBalanceEvent(Object balance) {
        return new SetGameBalanceEvent((Long) balance);
    }

    @Override
    public Event<? extends Handler> buildStopAllAnimationsEvent() {
        return new StopAllAnimationsEvent();
    }

    @Override
    public Event<? extends Handler> buildCasinoLoggedInEvent(Object loggedIn) {
        return new CasinoLoggedInEvent((Boolean) loggedIn);
    }

    @Override
    public Event<? extends Handler> buildGameResetEvent() {
        return new GameResetEvent();
    }

    @Override
    public Event<? extends Handler> buildGamePauseEvent(boolean pause) {
        // pause is already a boolean, so unlike the Object-typed arguments it needs no cast.
        return new PauseGameEvent(pause);
    }

    @Override
    public Event<? extends Handler> buildShowHelpEvent() {
        // Help and paytable events carry no data; they come from the com.bralevo.game.events.game
        // package rather than the ngm core packages.
        return new HelpPanelEvent();
    }

    @Override
    public Event<? extends Handler> buildShowPaytableEvent() {
        return new PaytableEvent();
    }
}
