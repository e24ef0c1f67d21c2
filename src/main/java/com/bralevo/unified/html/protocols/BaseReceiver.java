package com.bralevo.unified.html.protocols;

/**
 * What every protocol's receiver has: whether it takes the game's messages now.
 */
public interface BaseReceiver {

    boolean isMessagesRunning();

    void setMessagesRunning(boolean isMessagesRunning);
}
