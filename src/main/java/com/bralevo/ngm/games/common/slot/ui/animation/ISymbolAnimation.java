package com.bralevo.ngm.games.common.slot.ui.animation;

/**
 * A symbol's animation widget that knows which symbol (ui id) it animates.
 */
public interface ISymbolAnimation {

    Integer getSymbolId();

    void setSymbolId(Integer symbolId);
}
