/*
 * Replaces the current bets with the bets of the previous round. perform checks the previous
 * round's total and golden amounts against the model. Unless Gc is replaced by regular bets, it
 * then applies three Gc rules to the previous units. It clears the table through a
 * ClearAllBetsAction and copies each previous unit onto its place. If any place limit is hit, it
 * clears again and stops. On success a copy of the previous history item is pushed and the model
 * total raised.
 */
package com.bralevo.ngm.games.common.table.card.model.engine.betaction;

import com.bralevo.ngm.games.common.table.card.context.BjGame;
import com.bralevo.ngm.games.common.table.card.model.bet.BetActionResult;
import com.bralevo.ngm.games.common.table.card.model.config.item.RulesConfig;
import com.bralevo.ngm.games.common.table.card.model.engine.EngineModel;
import com.bralevo.ngm.games.common.table.card.model.player.BjBetPlace;
import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetHistoryItem;
import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetUnit;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class RebetAction implements IBetAction {

    protected final RulesConfig rulesConfig = (RulesConfig) BjGame.config().getConfigItem("rules");
    /**
     * The clearing action comes from an overridable factory method, called during field
     * initialisation, so a subclass can supply its own.
     */
    protected final IBetAction clearAllBetsAction = createClearAllBetsAction();

    protected IBetAction createClearAllBetsAction() {
        return new ClearAllBetsAction();
    }

    @Override
    public BetActionResult perform(EngineModel data, IBetAction.Params params) {
        boolean replaceGcWithRegular = ((RebetAction.Params) params).isReplaceGcWithRegular();

        // getPrevRoundItem must return an item, since it is dereferenced at once.
        BetHistoryItem prevRoundItem = data.getPrevRoundItem();
        long newTotalBet = prevRoundItem.getTotalBet();
        long newGoldenBet = replaceGcWithRegular ? 0 : prevRoundItem.getGoldenBet();
        // The whole previous total is checked here rather than an increment, matching the clear
        // that comes before placement below.
        BetActionResult result = data.checkTotalBet(newTotalBet, newGoldenBet);

        if (!result.isNotOk()) {
            Collection<BetUnit> previousBetUnits = data.getPrevRoundItem().getBetMap().values();
            // With replaceGcWithRegular set, all three Gc rules are skipped. Otherwise the first
            // rule that matches decides the result.
            if (!replaceGcWithRegular && isSingleGcApplied(previousBetUnits)) {
                result = BetActionResult.NO_MULTIPLE_GC;
            } else if (!replaceGcWithRegular && isGcMixedApplied(previousBetUnits)) {
                result = BetActionResult.NO_GC_MIXED;
            } else if (!replaceGcWithRegular && cannotRebetGc(data)) {
                result = BetActionResult.NO_SUITABLE_GC;
            } else {
                // Clearing happens only after every check has passed. From here on, a failure
                // clears again, so the table is not left partly rebet.
                clearAllBetsAction.perform(data, null);

                for (Map.Entry<Integer, BetUnit> entry : prevRoundItem.getBetMap().entrySet()) {
                    BetUnit betCopy = entry.getValue().createCopy(replaceGcWithRegular);
                    BjBetPlace betPlace = data.getBetPlacesMap().get(entry.getKey());

                    // Limits are checked place by place as the copies go on. A later place that
                    // fails after earlier ones were filled triggers the second clear. Each key of
                    // the previous bet map must exist in the bet places map.
                    if (!betPlace.canAddBet(betCopy.getTotalBet())) {
                        clearAllBetsAction.perform(data, null);
                        result = BetActionResult.PLACE_LIMIT_EXCEEDED;
                        return result;
                    }

                    data.getBetPlacesMap().get(entry.getKey()).addBet(betCopy);
                }

                data.getBetHistory().addFirst(prevRoundItem.createCopy());
                // The total rises by the previous round's full total, the same figure checked
                // above.
                data.addTotalBet(newTotalBet);
                result = BetActionResult.OK;
            }
        }

        return result;
    }

    /**
     * Rebetting Gc is allowed when the previous round had none, or when the model has Gc and
     * canBetGc accepts the previous round's Gc map. Every other case refuses.
     */
    protected boolean cannotRebetGc(EngineModel model) {
        boolean cannotRebet = true;

        if (!model.hasGcInPreviousRound()) {
            cannotRebet = false;
        } else if ((!model.hasGcInPreviousRound() || model.hasGc()) && model.canBetGc(model.getPrevRoundItem().getGcMap())) {
            cannotRebet = false;
        }

        return cannotRebet;
    }

    /**
     * When Gc deduction is enabled, any single previous unit that holds both a golden bet and a
     * regular bet above zero refuses the rebet.
     */
    protected boolean isGcMixedApplied(Collection<BetUnit> betUnits) {
        boolean mixed = false;

        if (rulesConfig.isGcDeductionEnabled()) {
            for (BetUnit previousBetUnit : betUnits) {
                if (previousBetUnit.hasGoldenBet() && previousBetUnit.getRegularBet() > 0) {
                    mixed = true;
                    break;
                }
            }
        }

        return mixed;
    }

    /**
     * Counts Gc values across all previous units and skips units with a null list. As soon as the
     * count passes 1, for example with two units holding one value each, the result is true and
     * the rebet is refused.
     */
    protected boolean isSingleGcApplied(Collection<BetUnit> betUnits) {
        boolean single = false;

        if (rulesConfig.isGcDeductionEnabled()) {

            int gcCount = 0;
            for (BetUnit previousBetUnit : betUnits) {
                List<Integer> gcValues = previousBetUnit.getGcValues();
                if (gcValues != null) {
                    gcCount += gcValues.size();
                    if (gcCount > 1) {
                        single = true;
                        break;
                    }
                }
            }
        }

        return single;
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
