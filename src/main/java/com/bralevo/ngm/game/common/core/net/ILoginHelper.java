package com.bralevo.ngm.game.common.core.net;

import com.bralevo.ngm.game.common.core.ResultCallback;

/**
 * Logs the game in to its game server. The callback gets the broken-round data (T), or null when
 * there is no broken round.
 */
public interface ILoginHelper<T> {

    void login(ResultCallback<T> callback);

    void relogin(ResultCallback<T> callback);

    void logout();

    /** Whether the first login has not finished yet. */
    boolean isFirstLogin();
}
