package com.bralevo.ngm.game.common.core.ui;

/** Lays a view out again for a new screen size. */
public interface ILayoutManager {

    void resizeScreen(int newWidth, int newHeight);
}
