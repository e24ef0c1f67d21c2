/*
 * Turns each game command into an event of type E with the builder and passes it straight to the
 * delegate's fireEvent. It keeps no state and does no checks; delivery, threading and dropping are
 * all up to the delegate. The builder and delegate must agree on E, which the type parameter
 * enforces.
 */
package com.bralevo.nativeclient.games.event;

import com.bralevo.nativeclient.games.event.builder.IGameEventsBuilder;
import com.bralevo.nativeclient.games.event.delegate.IGameEventsDelegate;

public class GameEventsHelper<E> {

    private final IGameEventsBuilder<E> builder;
    private final IGameEventsDelegate<E> delegate;

    public GameEventsHelper(IGameEventsDelegate<E> delegate, IGameEventsBuilder<E> builder) {
        this.builder = builder;
        this.delegate = delegate;
    }

    public void muteSound(boolean mute) {
        this.delegate.fireEvent(builder.buildMuteSoundEvent(mute));
    }

    public void switchGameMode(GameMode mode) {
        this.delegate.fireEvent(builder.buildSwitchGameModeEvent(mode));
    }

    /**
     * The balance, null included, reaches the builder unchanged as an Object.
     */
    public void setGameBalance(Long balance) {
        delegate.fireEvent(builder.buildSetGameBalanceEvent(balance));
    }

    public void stopAllAnimations() {
        delegate.fireEvent(builder.buildStopAllAnimationsEvent());
    }

    public void setCasinoLoggedIn(boolean loggedIn) {
        delegate.fireEvent(builder.buildCasinoLoggedInEvent(loggedIn));
    }

    public void resetGame() {
        delegate.fireEvent(builder.buildGameResetEvent());
    }

    public void gamePause(boolean pause) {
        delegate.fireEvent(builder.buildGamePauseEvent(pause));
    }

    public void showHelp() {
        delegate.fireEvent(builder.buildShowHelpEvent());
    }

    public void showPaytable() {
        delegate.fireEvent(builder.buildShowPaytableEvent());
    }
}
