/*
 * Handler interface receiving the total count of loaded sounds.
 */
package com.bralevo.game.events.activity;

import com.bralevo.game.events.Handler;

public interface SoundsLoadedHandler extends Handler {
    
    void soundsLoaded(int total);

}
