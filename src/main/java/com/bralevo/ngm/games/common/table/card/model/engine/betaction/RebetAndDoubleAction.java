/*
 * Repeats the previous round's bets at twice their size by running a RebetAction and then a
 * DoubleBetAction. perform first checks that each previous place can take double. It then checks
 * the doubled totals against the model, followed by four Gc rules unless Gc is replaced by regular
 * bets. Only after all of that does it delegate. The rebet runs first, and the double runs only
 * when the rebet reports success. If the double is refused, its result is returned with the rebet
 * already applied.
 */
package com.bralevo.ngm.games.common.table.card.model.engine.betaction;

import com.bralevo.ngm.games.common.table.card.context.BjGame;
import com.bralevo.ngm.games.common.table.card.model.bet.BetActionResult;
import com.bralevo.ngm.games.common.table.card.model.config.item.RulesConfig;
import com.bralevo.ngm.games.common.table.card.model.engine.EngineModel;
import com.bralevo.ngm.games.common.table.card.model.player.BjBetPlace;
import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetHistoryItem;
import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetUnit;

import java.util.Map;

public class RebetAndDoubleAction implements IBetAction {

    protected final RulesConfig rulesConfig = (RulesConfig) BjGame.config().getConfigItem("rules");
    /**
     * Both delegates are built through overridable factory methods when the action is constructed.
     */
    protected final IBetAction rebetAction = createRebetAction();
    protected final IBetAction doubleBetAction = createDoubleBetAction();

    protected IBetAction createRebetAction() {
        return new RebetAction();
    }

    protected IBetAction createDoubleBetAction() {
        return new DoubleBetAction();
    }

    @Override
    public BetActionResult perform(EngineModel data, IBetAction.Params params) {
        BetActionResult result;
        if (!canAddDoubleBet(data)) {
            result = BetActionResult.PLACE_LIMIT_EXCEEDED;
        } else {
            boolean replaceGcWithRegular = ((RebetAndDoubleAction.Params) params).isReplaceGcWithRegular();

            BetHistoryItem prevItem = data.getPrevRoundItem();
            // Example: a previous total of 40 with 10 golden is checked as 80 total and 20 golden.
            // With replaceGcWithRegular the golden amount is checked as 0.
            long newTotalBet = prevItem.getTotalBet() * 2;
            long newGoldenBet = replaceGcWithRegular ? 0 : prevItem.getGoldenBet() * 2;
            result = data.checkTotalBet(newTotalBet, newGoldenBet);

            if (!result.isNotOk()) {

                if (!canAddDoubleBet(data)) {
                    result = BetActionResult.PLACE_LIMIT_EXCEEDED;
                } else if (!replaceGcWithRegular && cannotRebetGc(data)) {
                    result = BetActionResult.NO_SUITABLE_GC;
                } else if (!replaceGcWithRegular && isSingleGcApplied(prevItem)) {
                    result = BetActionResult.NO_MULTIPLE_GC;
                } else if (!replaceGcWithRegular && isGcMixedApplied(prevItem)) {
                    result = BetActionResult.NO_GC_MIXED;
                } else if (!replaceGcWithRegular && cannotRebetAndDoubleGc(data)) {
                    result = BetActionResult.NO_SUITABLE_GC;
                } else {
                    // Each delegate runs its own checks again, with the same replaceGcWithRegular
                    // flag.
                    result = rebetAction.perform(data, new RebetAction.Params(replaceGcWithRegular));
                    if (!result.isNotOk()) {
                        result = doubleBetAction.perform(data, new DoubleBetAction.Params(replaceGcWithRegular));
                    }
                }
            }
        }

        return result;
    }

    protected boolean cannotRebetGc(EngineModel data) {
        return cannotRebetMultipliedGc(data, 1);
    }

    protected boolean cannotRebetAndDoubleGc(EngineModel data) {
        return cannotRebetMultipliedGc(data, 2);
    }

    /**
     * Each Gc value from the previous round, times multiplier, must fit in the total Gc map. For
     * example, 3 chips of a value with 5 in total pass at multiplier 1 (3) but fail at 2 (6 > 5).
     * A value absent from the total map fails. With no Gc in the previous round the check passes,
     * but with Gc then and none in the model now it fails.
     */
    protected boolean cannotRebetMultipliedGc(EngineModel data, int multiplier) {
        boolean result;

        if (!data.hasGcInPreviousRound()) {
            result = false;
        } else if ((!data.hasGcInPreviousRound() || data.hasGc())) {
            Map<Integer, Integer> gcMap = data.getPrevRoundItem().getGcMap();
            for (Map.Entry<Integer, Integer> entry : gcMap.entrySet()) {
                int multipliedCount = entry.getValue() * multiplier;
                Integer totalChipsCount = data.getTotalGcMap().get(entry.getKey());
                if (totalChipsCount == null ||  multipliedCount > totalChipsCount) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }

        return result;
    }

    /**
     * Each previous place must accept twice its previous total once the rebet has cleared it, so
     * its current bet is taken off. All places are checked without stopping early.
     */
    protected boolean canAddDoubleBet(EngineModel data) {
        boolean result = true;

        for (Map.Entry<Integer, BetUnit> entry : data.getPrevRoundItem().getBetMap().entrySet()) {
            long bet = entry.getValue().getTotalBet() * 2;
            // Each key of the previous bet map must be a place in the bet places map.
            BjBetPlace betPlace = data.getBetPlacesMap().get(entry.getKey());
            if (betPlace.hasBet()) {
                // Example: a previous total of 25 and a current bet of 10 on the place means 50 -
                // 10 = 40 must still fit.
                bet -= betPlace.getBetUnit().getTotalBet();
            }

            if (!betPlace.canAddBet(bet)) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Judged on the item's totals. When deduction is enabled, any golden amount together with any
     * regular amount refuses.
     */
    protected boolean isGcMixedApplied(final BetHistoryItem prevItem) {
        return rulesConfig.isGcDeductionEnabled() && prevItem.getGoldenBet() > 0 && prevItem.getRegularBet() > 0;
    }

    /**
     * When deduction is enabled, any golden amount at all in the previous round refuses.
     */
    protected boolean isSingleGcApplied(final BetHistoryItem prevItem) {
        return rulesConfig.isGcDeductionEnabled() && prevItem.getGoldenBet() > 0;
    }

    public static class Params implements IBetAction.Params {

        public final boolean replaceGcWithRegular;

        public Params(boolean replaceGcWithRegular) {
            this.replaceGcWithRegular = replaceGcWithRegular;
        }

        public boolean isReplaceGcWithRegular() {
            return replaceGcWithRegular;
        }

    }

}
