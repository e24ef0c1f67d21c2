package com.bralevo.gameplatform.context;

import androidx.fragment.app.FragmentActivity;

/**
 * The running game as the platform's regulations and controllers see it.
 */
public interface GameContext {

    String getCurrentGameCode();

    FragmentActivity getGameActivity();

    boolean isAutoPlay();

    boolean isBusy();
}
