/*
 * Places one chip on one bet place and reports the outcome as a BetActionResult. perform runs a
 * fixed chain of checks, and each check can stop the action with its own result: the side-bet type
 * rule for golden chips, the place limit, the model's own add check, then the one-chip, mixing and
 * availability rules for golden chips. State changes only when every check passes. The chip is
 * then added to the place, the model total is raised, and a history item is pushed to the front of
 * the bet history. Both config items are read once, when the action is built.
 */
package com.bralevo.ngm.games.common.table.card.model.engine.betaction;

import com.bralevo.ngm.games.common.table.card.context.BjGame;
import com.bralevo.ngm.games.common.table.card.model.bet.BetActionResult;
import com.bralevo.ngm.games.common.table.card.model.config.item.RulesConfig;
import com.bralevo.ngm.games.common.table.card.model.config.item.table.TableConfig;
import com.bralevo.ngm.games.common.table.card.model.engine.EngineModel;
import com.bralevo.ngm.games.common.table.card.model.player.BjBetPlace;
import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetHistoryItem;
import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetUnitsMap;
import com.bralevo.ngm.games.common.table.roulette.model.common.chip.ChipData;

public class AddBetAction implements IBetAction {

    /**
     * Both config items are fetched and cast at construction. An item of another type under these
     * keys therefore fails with a ClassCastException when the action is created, not while a bet
     * is placed.
     */
    protected final RulesConfig rulesConfig = (RulesConfig) BjGame.config().getConfigItem("rules");
    protected final TableConfig tableConfig = (TableConfig) BjGame.config().getConfigItem("table");

    @Override
    public BetActionResult perform(EngineModel data, IBetAction.Params params) {
        AddBetAction.Params addBetParams = (AddBetAction.Params) params;
        int betId = addBetParams.getBetId();
        ChipData chipData = addBetParams.getChipData();
        // The betId must be a key of the bet places map. Otherwise betPlace is null and
        // isGcBlockedForBetType throws a NullPointerException on getId.
        BjBetPlace betPlace = data.getBetPlacesMap().get(betId);

        BetActionResult result;
        if (isGcBlockedForBetType(betPlace, chipData)) {
            result = BetActionResult.ONLY_REAL_MONEY;
        } else if (!betPlace.canAddBet(chipData.getValue())) {
            result = BetActionResult.PLACE_LIMIT_EXCEEDED;
        } else  {
            result = data.checkAddBet(chipData.getValue(), chipData.getGoldenValue());
            // The model-wide check runs before any Gc rule, so a failing total is reported ahead
            // of a Gc conflict.
            if (!result.isNotOk()) {
                if (isSingleGcApplied(data, chipData)) {
                    result = BetActionResult.NO_MULTIPLE_GC;
                } else if (isGcMixedApplied(chipData, betPlace)) {
                    result = BetActionResult.NO_GC_MIXED;
                } else if (chipData.isGolden() && data.getAvailableGcMap().get(chipData.getValue()) == null) {
                    result = BetActionResult.NO_SUITABLE_GC;
                } else {
                    // All state changes happen together here, so a rejected chip leaves the place,
                    // the model total and the history untouched.
                    betPlace.addBet(chipData);
                    data.addTotalBet(chipData.getValue());
                    // addFirst keeps the newest action at the front of the history.
                    data.getBetHistory().addFirst(chipToPlaceItem(betPlace.getId(), chipData));
                    result = BetActionResult.OK;
                }
            }
        }

        return result;
    }

    protected BetHistoryItem chipToPlaceItem(int betPlaceId, ChipData chip) {
        return new BetHistoryItem(BetUnitsMap.chipToPlace(betPlaceId, chip));
    }

    /**
     * When Gc deduction is enabled, a place may not hold both kinds of bet. A golden chip is
     * refused when the place already has a regular bet above zero, and a regular chip is refused
     * when the place has any golden bet. With deduction off this returns false.
     */
    protected boolean isGcMixedApplied(ChipData chipData, BjBetPlace betPlace) {
        boolean mixed = false;

        if (rulesConfig.isGcDeductionEnabled()) {
            if (chipData.isGolden()) {
                if (betPlace.getRegularBet() > 0) {
                    mixed = true;
                }
            } else {
                mixed = betPlace.hasGoldenBet();
            }
        }

        return mixed;
    }

    /**
     * When Gc deduction is enabled, only one golden chip may be placed across the whole model, and
     * hasPlacedGc reports that one is already down.
     */
    protected boolean isSingleGcApplied(EngineModel data, ChipData chipData) {
        return rulesConfig.isGcDeductionEnabled() && chipData.isGolden() && data.hasPlacedGc();
    }

    /**
     * A place with no side-bet type (null from the table config) never blocks golden chips.
     * Otherwise its type is looked up in the forbidden list.
     */
    protected boolean isGcBlockedForBetType(BjBetPlace betPlace, ChipData chipData) {
        String betType = tableConfig.getSideBetType(betPlace.getId());
        return chipData.isGolden() && betType != null && isGcForbidden(betType);
    }

    /**
     * Linear scan with exact, case-sensitive string equality. An empty list forbids nothing.
     */
    protected boolean isGcForbidden(String betType) {
        boolean found = false;
        for (String forbiddenType : rulesConfig.getGcForbiddenBetTypes()) {
            if (forbiddenType.equals(betType)) {
                found = true;
                break;
            }
        }
        return found;
    }

    public static class Params implements IBetAction.Params {

        protected final int betId;
        protected final ChipData chipData;

        public Params(int betId, ChipData chipData) {
            this.betId = betId;
            this.chipData = chipData;
        }

        public int getBetId() {
            return betId;
        }

        public ChipData getChipData() {
            return chipData;
        }

    }

}
