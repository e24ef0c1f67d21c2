/*
 * Builds a lookup from win-type keys to payout values for one side bet, read from the "payout"
 * config item when a subclass is constructed, and serves it back by key. The "payout" config item
 * must be available before any subclass is created, because the constructor reads it immediately.
 */
package com.bralevo.ngm.games.common.table.card.model.engine.calculator.side;

import com.bralevo.ngm.games.common.table.card.context.BjGame;
import com.bralevo.ngm.games.common.table.card.model.config.item.payout.PayoutConfig;
import com.bralevo.ngm.games.common.table.card.model.config.item.payout.PayoutEntry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseSideBetCalculator implements ISideBetCalculator {

    public static final String EARLY = "early";
    public static final String END_ROUND = "end_round";
    public static final String NONE = "none";

    protected final Map<String, Float> sidePayoutsMap;

    public BaseSideBetCalculator(String sideBetType) {
        sidePayoutsMap = createPayoutsMap(sideBetType);
    }

    public Map<String, Float> createPayoutsMap(String sideBetType) {
        PayoutConfig payoutConfig = (PayoutConfig) BjGame.configItem("payout");
        List<PayoutEntry> payoutEntryList = payoutConfig.getSideBetPayout(sideBetType);

        Map<String, Float> result = new HashMap<>();
        for (PayoutEntry payoutEntry : payoutEntryList) {
            result.put(payoutEntry.getKey(), payoutEntry.getPayout().getValue());
        }

        // Put after the config entries, so NONE always pays 0 even if the config also lists that
        // key.
        result.put(NONE, 0f);

        return result;
    }

    @Override
    public float getPayout(String winType) {
        // A win type missing from the map yields null, and unboxing it to float throws
        // NullPointerException.
        return sidePayoutsMap.get(winType);
    }

    @Override
    public String getCheckOrder() {
        // Default timing for the side-bet check; a subclass that needs another moment overrides
        // this.
        return EARLY;
    }

}
