/*
 * Static slot helpers: lazy access to the game configuration held in GameContext, inclusive
 * circular ranges over reel strips, counting a symbol on the display, and conversion between UI
 * symbol ids and payout ids, where UI ids are keys of the configuration's symbol map. The id
 * conversions only map when combined symbols are supported and otherwise return their input.
 */
package com.bralevo.ngm.game.common.slot.utils;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.games.common.slot.model.IDisplay;
import com.bralevo.ngm.games.common.slot.model.config.SlotGameConfiguration;
import com.bralevo.ngm.games.common.slot.model.common.Reel;
import com.bralevo.ngm.games.common.slot.model.common.Symbol;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SlotUtils {

    /**
     * Filled by the first getConfiguration call that finds a value, and never read from the
     * context again after that.
     */
    private static SlotGameConfiguration config = null;

    public static SlotGameConfiguration getConfiguration() {
        if (config == null) {
            config = (SlotGameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION);
        }
        return config;
    }

    /**
     * Copies the reel's symbols into a new list and returns the inclusive circular range between
     * the two stops.
     */
    public static List<Integer> getReelSymbolIdsByRange(Reel reel, int start, int end) {
        List<Integer> _source = reel.getSymbols();
        List<Integer> source = new ArrayList<>(_source.size());
        for (Integer symbol : _source) {
            source.add(symbol);
        }


        return circularCopyOfRange(source, start, end);
    }

    /**
     * Both ends are wrapped into the list and included. With 10 items, start 8 and end 1 give l =
     * 10 + 1 - 8 + 1 = 4 items: 8, 9, 0, 1. Equal ends give one item, so start 0 and end 10 also
     * yield a single item because 10 wraps to 0.
     */
    public static <T> List<T> circularCopyOfRange(List<T> src, int start, int end) {
        start = validateReelStop(start, src.size());
        end = validateReelStop(end, src.size());
        List<T> res;
        if (start > end) {
            //copy from start to end of array, then from beginning to end
            int l = src.size() + end - start + 1;
            res = new ArrayList<>(l);

            for (int i = start; i < src.size(); i++) {
                res.add(src.get(i));
            }

            for (int i = 0; i <= end; i++) {
                res.add(src.get(i));
            }

        } else {
            //normal copy of range
            int l = end - start + 1;
            res = new ArrayList<>(l);

            for (int i = start; i <= end; i++) {
                res.add(src.get(i));
            }
        }
        return res;
    }

    /**
     * Wraps any stop into 0 to reelSize - 1: with reelSize 10, -1 becomes (-1 % 10 + 10) % 10 = 9
     * and 12 becomes 2; a reelSize of 0 throws ArithmeticException.
     */
    public static int validateReelStop(int newStop, int reelSize) {
        return newStop < 0 ? (newStop % reelSize + reelSize) % reelSize : newStop % reelSize;
    }

    public static int getSymbolCount(IDisplay display, int symbol) {
        int count = 0;
        for (int x = 0; x < display.getWidth(); x++) {
            for (int y = 0; y < display.getHeight(); y++) {

                int wombat = display.getSymbolPayoutId(x, y);
                if (symbol == wombat) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Returns the first map key whose symbol has this payout id, in the map's iteration order, or
     * the input when none matches.
     */
    public static Integer getSymbolUIId(Integer symbolId) {
        if (getConfiguration().isCombinedSymbolsSupported() && symbolId != null) {
            Map<Integer, Symbol> symbolMap = getConfiguration().getSymbols();
            Set<Integer> ids = symbolMap.keySet();
            Iterator<Integer> iterator = ids.iterator();
            while (iterator.hasNext()) {
                Integer id = iterator.next();
                Integer val = symbolMap.get(id).getPayoutId();
                if (val.intValue() == symbolId.intValue()) {
                    return id;
                }
            }
        }
        return symbolId;
    }

    /**
     * Collects every key with this payout id; when none is found, the list holds just the input,
     * which may be null.
     */
    public static List<Integer> getSymbolUIIds(Integer symbolId) {
        List<Integer> ids = new ArrayList<>();
        if (getConfiguration().isCombinedSymbolsSupported() && symbolId != null) {
            Map<Integer, Symbol> symbolMap = getConfiguration().getSymbols();
            Set<Integer> idSet = symbolMap.keySet();
            Iterator<Integer> iterator = idSet.iterator();
            while (iterator.hasNext()) {
                Integer id = iterator.next();
                Integer val = symbolMap.get(id).getPayoutId();
                if (val.intValue() == symbolId.intValue()) {
                    ids.add(id);
                }
            }
        }
        if (ids.isEmpty()) {
            ids.add(symbolId);
        }

        return ids;
    }

    /**
     * Reverse of the lookups above: an unknown id comes back unchanged.
     */
    public static Integer getSymbolPayoutId(Integer id) {
        if (getConfiguration().isCombinedSymbolsSupported() && id != null) {
            Map<Integer, Symbol> symbolMap = getConfiguration().getSymbols();
            Symbol res = symbolMap.get(id);
            if (res != null) {
                return res.getPayoutId();
            }
        }
        return id;
    }
}
