/*
 * Finds line wins on the lines the bet covers. For each line, it walks the payline from the left
 * reel, collecting the slots of the leading run of one payout id, with wilds joining any run. It
 * then asks findPayout for a line-bet entry that matches the run's symbol and exact length.
 * Matches become RoundWins with the payline, the run's slots and an amount of 0.
 */
package com.bralevo.ngm.games.common.slot.model.engine.math;

import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.engine.math.payout.IPayout;
import com.bralevo.ngm.game.common.slot.model.Payline;
import com.bralevo.ngm.games.common.slot.model.IDisplay;
import com.bralevo.ngm.games.common.slot.model.common.Payout;
import com.bralevo.ngm.games.common.slot.model.common.RoundWin;
import com.bralevo.ngm.games.common.slot.model.common.Slot;
import com.bralevo.ngm.games.common.slot.model.config.SlotGameConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Line wins: on each payline the bet covers, the run of one symbol from the leftmost reel
 * (the wild standing in for any symbol) pays the payout of that symbol and run length, if the
 * paytable has one. The amount is set when the round is settled.
 */
public class LinesWinCalculator extends AbstractWinCalculator {

    protected final SlotEngine engine;

    public LinesWinCalculator(SlotEngine engine) {
        this.engine = engine;
    }

    @Override
    public List<RoundWin> calculate(IDisplay display) {
        SlotGameConfiguration config = engine.getConfig();
        int wild = config.getWildSymbolId();
        List<Payline> paylines = config.getPaylines();
        // Only lines that both exist and are bet on are checked. A bet on 25 lines with 20
        // paylines checks 20.
        int lines = Math.min(engine.getBet().getLines(), paylines.size());
        List<RoundWin> wins = new ArrayList<>();
        for (int i = 0; i < lines; i++) {
            Payline payline = paylines.get(i);
            // A payline longer than the display is cut to the display's width.
            int width = Math.min(display.getWidth(), payline.getRows().size());
            int symbol = -1;
            List<Slot> slots = new ArrayList<>();
            for (int x = 0; x < width; x++) {
                Slot slot = payline.getSlot(x);
                int id = display.getSymbolPayoutId(slot);
                // The run's symbol starts as -1 and is taken from the first slot. A wild in that
                // first slot gives way to the first non-wild after it. For example, W A A B gives
                // a run of 3 A's, while W W W stays a wild run.
                if (symbol == -1 || symbol == wild) {
                    if (id != wild || symbol == -1) {
                        symbol = id;
                    }
                } else if (id != symbol && id != wild) {
                    // The run ends at the first slot that is neither its symbol nor a wild, and
                    // that slot is not added.
                    break;
                }
                slots.add(slot);
            }
            // Any run length is looked up, including 1. A length that the paytable does not list
            // gives no win.
            Payout payout = findPayout(config, symbol, slots.size());
            if (payout != null) {
                wins.add(new RoundWin(payline, slots, payout, 0L));
            }
        }
        return wins;
    }

    /**
     * Returns the first LINE_BET entry whose symbol and count both match exactly, so among
     * duplicate entries the list order decides.
     */
    protected Payout findPayout(SlotGameConfiguration config, int symbolId, int count) {
        for (Payout payout : config.getPayouts()) {
            if (payout.getType() == IPayout.Type.LINE_BET && payout.getSymbolId() == symbolId && payout.getSymbolCount() == count) {
                return payout;
            }
        }
        return null;
    }
}
