/*
 * Holds three independent boolean flags for a game mode, all false on construction; cancel clears
 * only the active flag and leaves the cancelable and restored flags unchanged.
 */
package com.bralevo.ngm.games.common.core.model.state;

/**
 * Common state of the game modes: active, cancelable and restored flags.
 */
public class GameMode implements IGameMode {

    private boolean active;
    private boolean cancelable;
    private boolean restored;

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public void cancel() {
        // Goes through the setter so any subclass override of setActive also runs, and it clears
        // the flag whether or not isCancelable is true.
        setActive(false);
    }

    @Override
    public boolean isRestored() {
        return restored;
    }

    @Override
    public void setRestored(boolean restored) {
        this.restored = restored;
    }

    @Override
    public String toString() {
        // Uses the runtime subclass name and reports only the active flag.
        return getClass().getSimpleName() + "[active=" + active + "]";
    }
}
