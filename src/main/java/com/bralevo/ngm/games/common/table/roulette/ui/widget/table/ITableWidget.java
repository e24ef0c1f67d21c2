/*
 * Contract between the roulette table view and its controller. The controller passes a Listener
 * and a swipe recognizer through init. The table reports bet additions and subtractions by
 * bet-place id. The controller drives the display of the deal result and reads which bets were
 * placed.
 */
package com.bralevo.ngm.games.common.table.roulette.ui.widget.table;

import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetActionResult;
import com.bralevo.ngm.games.common.table.roulette.ui.utils.RouletteSwipeRecognizer;

import java.util.List;

public interface ITableWidget extends IBaseTableWidget {
    interface Listener {
        BetActionResult addBet(int betPlaceId);

        BetActionResult subtractBet(int betPlaceId);

        void setSwipeRecognizerDisabled(boolean disabled);
    }
    ITableWidget init(Listener listener, RouletteSwipeRecognizer swipeRecognizer);
    void animateDealResult(Runnable onFinish);
    void showDealResult(int number);
    void hideTurret();

    List<Integer> getPlacedBetIds();
}
