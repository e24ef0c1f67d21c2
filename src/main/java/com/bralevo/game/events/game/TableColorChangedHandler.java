/*
 * Receives the new color from TableColorChangedEvent, exactly as it was constructed.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;
import com.bralevo.ui.Color;

public interface TableColorChangedHandler extends Handler {
    void onTableColorChange(Color color);
}
