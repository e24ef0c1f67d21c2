/*
 * Callback that receives the raw MouseListener.WheelEvent unwrapped from MouseWheelEvent.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Handler;
import com.bralevo.game.events.manager.MouseListener;

public interface MouseWheelHandler extends Handler {
    public void onMouseWheel(MouseListener.WheelEvent event);
}
