/*
 * Handler interface receiving new screen width and height; its only method is marked deprecated.
 */
package com.bralevo.game.events.activity;

import com.bralevo.game.events.Handler;

public interface ResizeScreenHandler extends Handler {

    @Deprecated
    void resizeScreen(int newWidth, int newHeight);

}
