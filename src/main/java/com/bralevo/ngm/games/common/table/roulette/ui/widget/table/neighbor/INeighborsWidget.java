/*
 * Contract for the neighbor-bet area of a roulette table: the host passes a listener and a swipe
 * recognizer through init, sets how many pockets on each side count as neighbors, and gets add or
 * subtract requests carrying the selected ids.
 */
package com.bralevo.ngm.games.common.table.roulette.ui.widget.table.neighbor;

import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetActionResult;
import com.bralevo.ngm.games.common.table.roulette.ui.utils.RouletteSwipeRecognizer;
import com.bralevo.ngm.games.common.table.roulette.ui.widget.table.IBaseTableWidget;

import java.util.List;

public interface INeighborsWidget extends IBaseTableWidget {

    INeighborsWidget init(Listener listener, RouletteSwipeRecognizer swipeRecognizer);

    void setNeighborsCount(int count);
    int getNeighborsCount();

    void onOrientationChange();

    interface Listener {

        BetActionResult addNeighborBet(List<Integer> ids, List<Integer> extraIds);
        BetActionResult subtractNeighborBet(List<Integer> ids, List<Integer> extraIds);

        void disableNeighborsButtons(boolean disable);
    }
}
