package com.bralevo.ngm.game.common.slot;

import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.games.common.slot.model.common.ISpinResult;

import java.util.List;

/**
 * Plays a slot round: charges the bet, gets the reel stops and settles the wins.
 */
public interface IRoundProcessor {

    /** Queues reel stops that the next round asks the server for. */
    void addCheat(List<Integer> reelStops);

    void playRound(ResultCallback<ISpinResult> spinCallback);

    /** Whether the balance and limits allow the next round. */
    boolean isCanPlay();
}
