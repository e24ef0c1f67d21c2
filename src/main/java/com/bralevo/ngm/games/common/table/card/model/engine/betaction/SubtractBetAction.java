/*
 * Takes a chip's worth of bet off one place and records the removal as a negative history item.
 * perform works out what to remove, then either removes it or empties the place. It lowers the
 * model total by the amount actually removed and pushes the negated unit to the front of the
 * history. The result is OK in every case, and no limits are checked.
 */
package com.bralevo.ngm.games.common.table.card.model.engine.betaction;

import com.bralevo.ngm.games.common.table.card.model.bet.BetActionResult;
import com.bralevo.ngm.games.common.table.card.model.engine.EngineModel;
import com.bralevo.ngm.games.common.table.card.model.player.BjBetPlace;
import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetHistoryItem;
import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetUnit;
import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetUnitsMap;
import com.bralevo.ngm.games.common.table.roulette.model.common.chip.ChipData;

import java.util.ArrayList;
import java.util.List;

public class SubtractBetAction implements IBetAction {

    @Override
    public BetActionResult perform(EngineModel data, IBetAction.Params params) {
        // The betId must be a key of the bet places map.
        SubtractBetAction.Params addBetParams = (SubtractBetAction.Params) params;
        int betId = addBetParams.getBetId();
        ChipData chipData = addBetParams.getChipData();
        BjBetPlace betPlace = data.getBetPlacesMap().get(betId);

        // The returned unit holds what was really taken, which can be less than the chip when the
        // place held less. The total and the history use it rather than the chip.
        BetUnit subtractedBetUnit = subtractChip(betPlace, chipData);
        data.addTotalBet(-subtractedBetUnit.getTotalBet());
        data.getBetHistory().addFirst(subtractedChipToPlaceItem(betPlace.getId(), subtractedBetUnit));

        return BetActionResult.OK;
    }

    protected BetHistoryItem subtractedChipToPlaceItem(int betPlaceId, BetUnit subtractedBetUnit) {
        return new BetHistoryItem(BetUnitsMap.withBetUnit(betPlaceId, negateBetUnit(subtractedBetUnit)));
    }

    protected BetUnit subtractChip(BjBetPlace betPlace, ChipData chipData) {
        BetUnit subtractedBetUnit = calculateBetUnitToSubtract(betPlace, chipData);

        // Removal is partial only when the place keeps something of either kind: a regular 30
        // minus a chip of 10 undoes 10. Otherwise, for example a regular 10 minus a chip of 25,
        // the unit is reset to the place's whole bet and the place is cleared, so no negative
        // remainder is left.
        if (betPlace.getRegularBet() > subtractedBetUnit.getRegularBet() || betPlace.getGoldenBet() > subtractedBetUnit.getGoldenBet()) {
            betPlace.undoBet(subtractedBetUnit);
        } else {
            subtractedBetUnit.clearBet();
            subtractedBetUnit.addBet(betPlace.getBetUnit());
            betPlace.clearBet();
        }

        return subtractedBetUnit;
    }

    /**
     * A place with any golden bet gives up all its Gc values at once, whatever chip is passed. A
     * chip with a golden value, on a place without a golden bet, becomes a plain regular amount of
     * the chip's value. Otherwise the chip itself is added to a fresh unit.
     */
    protected BetUnit calculateBetUnitToSubtract(BjBetPlace betPlace, ChipData chipData) {
        BetUnit subtractedBetUnit;
        if (betPlace.hasGoldenBet()) {
            subtractedBetUnit = new BetUnit(0L, betPlace.getGcValues());
        } else if (chipData.getGoldenValue() > 0) {
            subtractedBetUnit = new BetUnit(chipData.getValue().intValue(), null);
        } else {
            subtractedBetUnit = new BetUnit();
            subtractedBetUnit.addBet(chipData);
        }

        return subtractedBetUnit;
    }

    /**
     * Golden units are negated value by value, so Gc values [5, 10] become [-5, -10] with 0
     * regular. Other units become a single regular amount equal to minus their total bet.
     */
    protected BetUnit negateBetUnit(BetUnit betUnit) {
        BetUnit unit;
        if (betUnit.hasGoldenBet()) {
            List<Integer> negatedGcValues = new ArrayList<>();
            for (Integer gcValue : betUnit.getGcValues()) {
                negatedGcValues.add(-gcValue);
            }
            unit = new BetUnit(0L, negatedGcValues);
        } else {
            unit = new BetUnit(-betUnit.getTotalBet(), null);
        }

        return unit;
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
