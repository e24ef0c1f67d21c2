/*
 * Callback with a single onStop notification, which AudioPlayer.load receives as its onLoaded
 * handler.
 */
package com.bralevo.game.media.events;

public interface FinishedHandler {
    void onStop();
}
