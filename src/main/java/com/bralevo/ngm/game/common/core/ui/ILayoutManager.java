package com.bralevo.ngm.game.common.core.ui;

import com.bralevo.game.events.activity.ResizeScreenHandler;

/** Lays a view out again for a new screen size. */
public interface ILayoutManager extends ResizeScreenHandler {

    void resizeScreen(int newWidth, int newHeight);
}
