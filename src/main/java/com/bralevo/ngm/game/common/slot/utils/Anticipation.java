/*
 * Decides which reels should show anticipation, keeping one flag per display column. Rules are
 * read once from the "anticipation" JSON array, and each names a symbol, a win count and either
 * payline mode or a list of reels. calculate must run with the current display and bet before the
 * flags mean anything: it clears every flag and then lets each rule set some. The started and
 * stopped queries compare a reel with the next unlocked reel, and isFeaturePossible reuses the
 * display stored by calculate together with an optional reel stop order.
 */
package com.bralevo.ngm.game.common.slot.utils;

import com.bralevo.ngm.core.jmm.json.JsonArray;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.json.JsonTypedArray;
import com.bralevo.ngm.games.common.slot.model.IDisplay;
import com.bralevo.ngm.games.common.slot.model.config.SlotGameConfiguration;
import com.bralevo.ngm.game.common.slot.model.IBet;
import com.bralevo.ngm.game.common.slot.model.Payline;
import com.bralevo.ngm.games.common.slot.model.common.Slot;
import com.bralevo.ngm.game.common.slot.model.SymbolAnticipationConfig;
import com.bralevo.utils.log.Logger;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Anticipation implements com.bralevo.ngm.games.common.slot.model.common.IAnticipation {

    private class Key {
        public static final String ANTICIPATION = "anticipation";

        public static final String SYMBOL_ID = "symbol";
        public static final String WIN_COUNT = "win_count";
        public static final String PAYLINE = "payline";
        public static final String REELS = "reels";
    }

    protected SlotGameConfiguration config;
    /**
     * One flag per reel, indexed from 0 and sized to the display width from the configuration.
     */
    protected Boolean[] anticipation;
    protected final List<SymbolAnticipationConfig> anticipationConfigList;
    /**
     * When null, reels are taken to stop in index order.
     */
    protected List<Integer> reelsStopOrder;
    /**
     * Display from the last calculate call; null until then.
     */
    protected IDisplay display;

    public Anticipation(SlotGameConfiguration config, JsonObject jmmConfig) {
        this.config = config;
        anticipation = new Boolean[config.getDisplayWidth()];
        anticipationConfigList = new LinkedList<>();
        parseConfig(jmmConfig);

        // The Boolean array starts filled with nulls, so this sets every entry to false before
        // isReelAnticipation or isAvailable unbox them.
        cancelAnticipation();
    }

    @Override
    public Boolean[] getReelsAnticipation() {
        return anticipation;
    }

    @Override
    public boolean isReelAnticipation(int i) {
        return anticipation[i];
    }

    @Override
    public boolean isAvailable() {
        boolean available = false;
        for ( boolean reel : getReelsAnticipation()) {
            if (reel) {
                available = true;
                break;
            }
        }
        return available;
    }

    @Override
    public void calculate(IDisplay display, IBet bet) {
        this.display = display;
        cancelAnticipation();
        for (SymbolAnticipationConfig anticipationConfig : anticipationConfigList) {
            // Counts matching symbols over the listed reels for one rule; only reel mode uses it.
            int symbolCounter = 0;
            // Payline mode: for each of the first bet.getLines() paylines the slots are walked in
            // line order, and if the first winCount - 1 slots all show the symbol, reel index
            // winCount - 1 is flagged. For example, with winCount 3, a line showing the symbol in
            // slots 0 and 1 flags reel 2 whatever slot 2 shows.
            if (anticipationConfig.isPayline()) {
                List<Payline> paylines = config.getPaylines();
                for (int i = 0; i < bet.getLines(); i++) {
                    Payline payline = paylines.get(i);
                    List<Slot> slots = payline.getSlots();
                    for (int j = 0; j < slots.size(); j++) {
                        if(j == anticipationConfig.getWinCount() - 1) {
                            anticipation[j] = true;
                            break;
                        } else if(display.getSymbolPayoutId(slots.get(j)) == anticipationConfig.getSymbolId()) {
                            continue;
                        } else {
                            break;
                        }
                    }
                }
            } else {
                // Reel mode: listed reels are visited in index order and every row is counted, so
                // one reel can add more than one. A reel is flagged when the count before it is
                // exactly winCount - 1, and the scan ends once the count reaches winCount. With
                // reels 0 to 4 and winCount 3, symbols on reels 0 and 1 flag reel 2, and if reel 2
                // has none, reel 3 is flagged too.
                for (int reelNumber = 0; reelNumber < display.getWidth(); reelNumber++) {
                    if(anticipationConfig.getReels().contains(reelNumber)) {
                        if(symbolCounter == anticipationConfig.getWinCount() - 1) {
                            anticipation[reelNumber] = true;
                        } else if(symbolCounter == anticipationConfig.getWinCount()) {
                            break;
                        }
                        for (int symbolPosition = 0; symbolPosition < display.getHeight(); symbolPosition++) {
                            int symbolId = display.getSymbolPayoutId(reelNumber,symbolPosition);
                            if (symbolId == anticipationConfig.getSymbolId()) {
                                symbolCounter++;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean isAnticipationStarted(int reel) {
        return isAnticipationStarted(reel, Collections.emptyList());
    }

    /**
     * True when this reel is not anticipating but the next reel that is not locked is; the last
     * reel always gives false. With flags [false, false, true] and reel 1 locked, reel 0 skips to
     * reel 2 and returns true.
     */
    @Override
    public boolean isAnticipationStarted(int reel, Collection<Integer> lockedReels) {
        if (reel < anticipation.length - 1 && !anticipation[reel]) {
            int anticipationReel = reel;
            while (lockedReels.contains(++anticipationReel)){
                //Do nothing, while will finish when the next unlocked reel has been found
            }
            // Skipping locked reels can run past the last index, so the bound is checked before
            // the flag is read.
            return anticipationReel < anticipation.length && anticipation[anticipationReel];
        }
        return false;
    }

    @Override
    public boolean isAnticipationStopped(int reel) {
        return isAnticipationStopped(reel, Collections.emptyList());
    }

    /**
     * True when this reel anticipates and the next unlocked reel does not, or when it is the last
     * reel and anticipating. If every later reel is locked, the search runs off the end and the
     * result is false.
     */
    @Override
    public boolean isAnticipationStopped(int reel, Collection<Integer> lockedReels) {
        //for the last reel
        if (reel == anticipation.length - 1 && anticipation[reel]) {
            return true;
        }
        // if not anticipation started and reel is not last -> return false
        if (!anticipation[reel]) return false;
        int anticipationReel = reel;
        while (lockedReels.contains(++anticipationReel)){
            //Do nothing, while will finish when the next unlocked reel has been found
        }
        return anticipationReel < anticipation.length && !anticipation[anticipationReel];
    }

    @Override
    public void cancelAnticipation() {
        for (int i = 0; i < anticipation.length; i++)
            anticipation[i] = false;
    }

    /**
     * A missing section only logs a warning and leaves the rule list empty, so calculate then sets
     * no flags. The payline key defaults to false, and an entry that is neither payline-based nor
     * lists reels stops parsing with a RuntimeException.
     */
    protected void parseConfig(JsonObject jmmConfig) {
        JsonArray anticipationArray = jmmConfig.getArray(Key.ANTICIPATION);
        if (anticipationArray == null) {
            Logger.warn("[Anticipation] Anticipation section is missing in configuration");
            return;
        }

        for (int i = 0; i < anticipationArray.length(); i++) {
            JsonObject anticipationJson = anticipationArray.getObject(i);
            int symbolId = anticipationJson.getInt(Key.SYMBOL_ID);
            int winCount = anticipationJson.getInt(Key.WIN_COUNT);
            List<Integer> reels = new LinkedList<>();
            JsonTypedArray<Integer> reelsArray = null;
            if (anticipationJson.containsKey(Key.REELS)) {
                reelsArray = anticipationJson.getArray(Key.REELS, Integer.class);
                for (int j = 0; j < reelsArray.length(); j++) {
                    Integer reelNumber = reelsArray.get(j) - 1; //converting to 0-based index.
                    reels.add(reelNumber);
                }
            }
            Collections.sort(reels);
            boolean payline = anticipationJson.containsKey(Key.PAYLINE) && anticipationJson.getBoolean(Key.PAYLINE);
            if (!payline && reelsArray == null) {
                throw new RuntimeException("Cannot parse \"anticipation\" configuration: \"reels\" parameter should be specified if \"payline\" parameter is false");
            }
            SymbolAnticipationConfig symbolAnticipationConfig = new SymbolAnticipationConfig(symbolId, reels, winCount, payline);
            anticipationConfigList.add(symbolAnticipationConfig);
        }
    }

    @Override
    public void setReelsStopOrder(List<Integer> reelsStopOrder) {
        this.reelsStopOrder = reelsStopOrder;
    }

    /** The slot shows an anticipated symbol on a reel that anticipates, or on one stopping before it. */
    @Override
    public boolean isFeaturePossible(Slot slot) {
        if (display == null) {
            return false;
        }
        int symbolId = display.getSymbolPayoutId(slot);
        for (SymbolAnticipationConfig cfg : anticipationConfigList) {
            if (cfg.getSymbolId() == symbolId && (cfg.isPayline() || cfg.getReels().contains(slot.getX()))) {
                // Positions in the stop order decide the result: the slot qualifies when any
                // anticipating reel stops at the same position as the slot's reel or later. With
                // stop order [4, 3, 2, 1, 0], a slot on reel 2 has position 2 and an anticipating
                // reel 1 has position 3, so the result is true.
                int order = reelsStopOrder != null ? reelsStopOrder.indexOf(slot.getX()) : slot.getX();
                for (int reel = 0; reel < anticipation.length; reel++) {
                    int reelOrder = reelsStopOrder != null ? reelsStopOrder.indexOf(reel) : reel;
                    if (anticipation[reel] && reelOrder >= order) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public List<SymbolAnticipationConfig> getConfig() {
        // Returns the live rule list, not a copy.
        return anticipationConfigList;
    }

}
