package com.bralevo.ngm.games.common.core.model.state;

/**
 * A mode of the game kept on the {@link ModeStack}: pushed when it is won, active while it runs.
 */
public interface IGameMode {

    boolean isActive();

    void setActive(boolean active);

    boolean isCancelable();

    void setCancelable(boolean cancelable);

    /**
     * Stops the mode. A cancelled mode is no longer active.
     */
    void cancel();

    /**
     * Whether the mode was restored from a saved game rather than won in this session.
     */
    boolean isRestored();

    void setRestored(boolean restored);
}
