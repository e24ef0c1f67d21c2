/*
 * Finds scatter wins. It counts every display position showing the scatter payout id and pays the
 * total-bet paytable entry for exactly that count. Each match also fires a free-spins award for
 * the game to act on. The state is used only to tell whether free spins are already running.
 */
package com.bralevo.ngm.games.common.slot.model.engine.math;

import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.engine.math.payout.IPayout;
import com.bralevo.ngm.games.common.slot.events.FreeSpinsEvent;
import com.bralevo.ngm.games.common.slot.events.MoreFreeSpinsEvent;
import com.bralevo.ngm.games.common.slot.model.IDisplay;
import com.bralevo.ngm.games.common.slot.model.common.Payout;
import com.bralevo.ngm.games.common.slot.model.common.RoundWin;
import com.bralevo.ngm.games.common.slot.model.common.Slot;
import com.bralevo.ngm.games.common.slot.model.config.SlotGameConfiguration;
import com.bralevo.ngm.games.common.slot.model.state.FreeSpinsMode;
import com.bralevo.ngm.games.common.slot.model.state.IBaseGameState;
import com.bralevo.ngm.uicore.project.Events;

import java.util.ArrayList;
import java.util.List;

/**
 * Scatter wins: the scatter symbols anywhere on the display pay the scatter's payout for their
 * count (a total-bet payout). A scatter win awards the configured free spins, the display's stops
 * kept as their trigger reels; during free spins it adds them as more free spins.
 */
public class ScatterWinCalculator extends AbstractWinCalculator {

    protected final SlotEngine engine;
    /**
     * Read at each calculation, so the free-spins check reflects the mode at that moment.
     */
    protected final IBaseGameState state;

    public ScatterWinCalculator(SlotEngine engine, IBaseGameState state) {
        // after the line wins
        super(1f);
        this.engine = engine;
        this.state = state;
    }

    @Override
    public List<RoundWin> calculate(IDisplay display) {
        SlotGameConfiguration config = engine.getConfig();
        List<Slot> slots = new ArrayList<>();
        for (int x = 0; x < display.getWidth(); x++) {
            // The height is taken for each reel, so reels of different heights are scanned in
            // full.
            for (int y = 0; y < display.getHeight(x); y++) {
                if (display.getSymbolPayoutId(x, y) == config.getScatterSymbolId()) {
                    slots.add(new Slot(x, y));
                }
            }
        }
        List<RoundWin> wins = new ArrayList<>();
        for (Payout payout : config.getPayouts()) {
            // The count must match exactly. Three scatters match the entry for 3, not the entry
            // for 2. Several matching entries each add a win and fire an event.
            if (payout.getType() == IPayout.Type.TOTAL_BET && payout.getSymbolId() == config.getScatterSymbolId()
                    && payout.getSymbolCount() == slots.size()) {
                // The win has no payline, because scatters pay wherever they land.
                wins.add(new RoundWin(null, slots, payout, 0L));
                // During free spins, more free spins are fired with the configured count even when
                // it is 0. Outside free spins, free spins start only when the count is above 0.
                if (state.isFreeSpins()) {
                    Events.fire(new MoreFreeSpinsEvent(config.getFreeSpinsCount()));
                } else if (config.getFreeSpinsCount() > 0) {
                    // The reel stops are copied, so later changes to the display's list do not
                    // change the trigger reels kept by the mode.
                    Events.fire(new FreeSpinsEvent(new FreeSpinsMode(config.getFreeSpinsCount(), config.getFreeSpinsMultiplier(),
                            slots.size(), new ArrayList<>(display.getReelStops()))));
                }
            }
        }
        return wins;
    }
}
