/*
 * Callback that receives a boolean telling whether sound is now enabled.
 */
package com.bralevo.game.media.events;

public interface SoundHandler {
    void onSoundChanged(boolean enabled);
}
