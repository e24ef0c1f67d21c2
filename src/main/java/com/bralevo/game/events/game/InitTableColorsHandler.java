/*
 * Receives the color list from InitTableColorsEvent; it is the sender's own list reference.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;
import com.bralevo.ui.Color;

import java.util.List;

public interface InitTableColorsHandler extends Handler {
    void initTableColors(List<Color> colors);
}
