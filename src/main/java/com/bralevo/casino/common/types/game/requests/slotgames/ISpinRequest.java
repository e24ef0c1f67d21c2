package com.bralevo.casino.common.types.game.requests.slotgames;

import java.util.List;

/**
 * A GTS game request. Implemented by: SpinRequest.
 */
public interface ISpinRequest {

    long getBet();

    List<Integer> getLines();

    int getNumCoins();

    String getSpinType();

    void setLines(List<Integer> lines);
}
