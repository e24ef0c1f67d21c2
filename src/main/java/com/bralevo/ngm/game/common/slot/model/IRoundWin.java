package com.bralevo.ngm.game.common.slot.model;

import com.bralevo.ngm.game.common.slot.engine.math.payout.IPayout;
import com.bralevo.ngm.games.common.slot.model.common.Slot;

import java.util.List;

/**
 * One win of a round: the payline it lies on (null for a scatter), its winning slots, the payout
 * it matched and the amount it pays (set when the round is settled).
 */
public interface IRoundWin {

    Payline getPayline();

    List<Slot> getWinningSlots();

    IPayout getPayout();

    long getWin();

    void setWin(long win);
}
