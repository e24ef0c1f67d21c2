package com.bralevo.nativeclient.event.regulation;

/**
 * Used to notify about user logged into gaming versions of a casino.
 */
public class GameLoggedInEvent {

    /**
     * Final, so the logged-in state cannot change after construction.
     */
    private final boolean mIsLoggedIn;

    public GameLoggedInEvent(final boolean isLoggedIn) {
        mIsLoggedIn = isLoggedIn;
    }

    public boolean isLoggedIn() {
        return mIsLoggedIn;
    }
}
