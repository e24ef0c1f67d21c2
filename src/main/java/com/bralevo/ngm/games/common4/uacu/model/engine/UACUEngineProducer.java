/*
 * Builds the slot engine for this game family on top of the base producer. It changes the default
 * win-range key, gives the "regular" game mode a UACUWinRangeResolver loaded with tick-up
 * durations and cue points from UACUConfiguration, and installs UACURoundWinComparator after the
 * base engine setup.
 */
package com.bralevo.ngm.games.common4.uacu.model.engine;

import com.bralevo.ngm.games.common4.core.context.GameContext;
import com.bralevo.ngm.games.common4.core.model.IWinRangeResolver;
import com.bralevo.ngm.games.common4.slot.model.engine.SlotEngine;
import com.bralevo.ngm.games.common4.slot.model.engine.SlotEngineProducer;
import com.bralevo.ngm.games.common4.uacu.model.config.UACUConfiguration;
import com.bralevo.ngm.games.common4.uacu.model.config.UACUWinRangeResolver;
import com.bralevo.ngm.games.common4.uacu.model.engine.math.payout.UACURoundWinComparator;

public class UACUEngineProducer extends SlotEngineProducer {

    public UACUEngineProducer() {
        super();
        // Set after super() so this key replaces whatever value the base constructor left in the
        // inherited field.
        DEFAULT_RANGES_KEY = "win_ranges.uacu_default";
    }

    @Override
    protected IWinRangeResolver createWinRangeResolver(String gameModeName) {
        IWinRangeResolver resolver;
        // Only the mode named "regular" gets the UACU resolver; every other mode name falls
        // through to the base producer's resolver.
        if ("regular".equals(gameModeName)) {
            UACUWinRangeResolver uacuResolver = new UACUWinRangeResolver();
            resolver = uacuResolver;
            uacuResolver.setDurations(GameContext.config(UACUConfiguration.class).getWinTickupDurations());
            uacuResolver.setCuePoints(GameContext.config(UACUConfiguration.class).getWinTickupCuePoints());
        } else {
            resolver = super.createWinRangeResolver(gameModeName);
        }
        return resolver;
    }

    @Override
    protected void configureSlotEngine(SlotEngine slotEngine) {
        // Base configuration runs first, so the comparator set next replaces any comparator the
        // base setup installed.
        super.configureSlotEngine(slotEngine);
        slotEngine.setWinComparator(new UACURoundWinComparator());
    }
}
