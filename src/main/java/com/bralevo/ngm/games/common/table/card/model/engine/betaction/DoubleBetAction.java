/*
 * Doubles every bet currently on the table in one step. perform first checks that each place can
 * take a second copy of its own bet unit. It then asks the model whether the extra total and
 * golden amount fit. While Gc stays golden, it also checks that twice each placed Gc count is
 * still available. On success each placed unit is copied onto its place, the copies are recorded
 * as one history item, and the model total grows by the amount it held before.
 */
package com.bralevo.ngm.games.common.table.card.model.engine.betaction;

import com.bralevo.ngm.games.common.table.card.model.bet.BetActionResult;
import com.bralevo.ngm.games.common.table.card.model.engine.EngineModel;
import com.bralevo.ngm.games.common.table.card.model.player.BjBetPlace;
import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetHistoryItem;
import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetUnit;
import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetUnitsMap;

import java.util.Map;

public class DoubleBetAction implements IBetAction {

    @Override
    public BetActionResult perform(EngineModel data, IBetAction.Params params) {
        BetActionResult result;
        if (!canDoublePlacedBets(data)) {
            result = BetActionResult.PLACE_LIMIT_EXCEEDED;
        } else {
            boolean replaceGcWithRegular = ((DoubleBetAction.Params) params).isReplaceGcWithRegular();

            // The amount added equals the current total, so a table total of 50 becomes 100. With
            // replaceGcWithRegular the golden amount is checked as 0.
            long addBet = data.getTotalBet();
            long addGoldenBet = replaceGcWithRegular ? 0 : data.getGoldenBet();
            result = data.checkAddBet(addBet, addGoldenBet);

            if (!result.isNotOk()) {
                if (!replaceGcWithRegular && cannotDoublePlacedGc(data)) {
                    result = BetActionResult.NO_SUITABLE_GC;
                } else {
                    // createDoubleBetUnitsMap adds the copies to the places while it builds the
                    // history item, so it must run only after every check has passed.
                    data.getBetHistory().addFirst(new BetHistoryItem(createDoubleBetUnitsMap(data, replaceGcWithRegular)));
                    data.addTotalBet(addBet);
                    result = BetActionResult.OK;
                }
            }
        }

        return result;
    }

    /**
     * For each placed Gc value, doubling needs twice its placed count in the total Gc map. For
     * example, 2 placed of a value with 3 in total gives 4 > 3, so doubling is refused. When the
     * model has no Gc the check passes.
     */
    protected boolean cannotDoublePlacedGc(EngineModel data) {
        if (data.hasGc()) {
            Map<Integer, Integer> placedGcMap = data.getPlacedGcMap();
            for (Map.Entry<Integer, Integer> entry : placedGcMap.entrySet()) {
                int placedChipsCount = entry.getValue();
                int totalChipsCount = data.getTotalGcMap().get(entry.getKey());
                if (placedChipsCount * 2 > totalChipsCount) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Every place is visited. result turns false at the first place that cannot double and stays
     * false, so one blocked place blocks the whole action. An empty map gives true.
     */
    protected boolean canDoublePlacedBets(EngineModel data) {
        boolean result = true;

        for (BjBetPlace betPlace : data.getBetPlacesMap().values()) {
            if (canDoublePlacedBets(betPlace) && result) {
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * An empty place passes. A filled place must accept its own bet unit once more.
     */
    protected boolean canDoublePlacedBets(BjBetPlace betPlace) {
        return !betPlace.hasBet() || betPlace.canAddBet(betPlace.getBetUnit());
    }

    protected BetUnitsMap createDoubleBetUnitsMap(EngineModel data, boolean replaceGcWithRegular) {
        BetUnitsMap doubleBetUnitsMap = new BetUnitsMap();

        for (Map.Entry<Integer, BjBetPlace> entry : data.getBetPlacesMap().entrySet()) {
            BjBetPlace betPlace = entry.getValue();

            if (betPlace.hasBet()) {
                // The same copy is added to the place and stored in the history map under the
                // place id.
                BetUnit copy = betPlace.getBetUnit().createCopy(replaceGcWithRegular);
                betPlace.addBet(copy);
                doubleBetUnitsMap.put(betPlace.getId(), copy);
            }
        }

        return doubleBetUnitsMap;
    }

    public static class Params implements IBetAction.Params {

        protected final boolean replaceGcWithRegular;

        public Params(boolean replaceGcWithRegular) {
            this.replaceGcWithRegular = replaceGcWithRegular;
        }

        public boolean isReplaceGcWithRegular() {
            return replaceGcWithRegular;
        }

    }

}
