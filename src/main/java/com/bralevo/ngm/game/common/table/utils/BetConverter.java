package com.bralevo.ngm.game.common.table.utils;

import com.bralevo.ngm.game.common.table.ui.BetArea;
import com.bralevo.utils.Converter;

import java.util.Collections;
import java.util.List;

/** What an action puts on a bet area: the last round's bet (rebet), the current bet (double) or nothing. */
public final class BetConverter {

    /** The last bet's whole value. */
    public static final Converter<BetArea, Integer> LAST_TOTAL = new Converter<BetArea, Integer>() {
        @Override
        public Integer convert(BetArea bet) {
            return bet.getLastBet();
        }
    };

    /** The last bet's regular value. */
    public static final Converter<BetArea, Integer> LAST_REGULAR = new Converter<BetArea, Integer>() {
        @Override
        public Integer convert(BetArea bet) {
            return bet.getLastRegularBet();
        }
    };

    /** The last bet's golden chips. */
    public static final Converter<BetArea, List<Integer>> LAST_GOLDEN = new Converter<BetArea, List<Integer>>() {
        @Override
        public List<Integer> convert(BetArea bet) {
            return bet.getLastGoldenChips();
        }
    };

    /** The current bet's whole value. */
    public static final Converter<BetArea, Integer> CURRENT_TOTAL = new Converter<BetArea, Integer>() {
        @Override
        public Integer convert(BetArea bet) {
            return bet.getValue();
        }
    };

    /** The current bet's regular value. */
    public static final Converter<BetArea, Integer> CURRENT_REGULAR = new Converter<BetArea, Integer>() {
        @Override
        public Integer convert(BetArea bet) {
            return bet.getChips().getRegularValue();
        }
    };

    /** The current bet's golden chips. */
    public static final Converter<BetArea, List<Integer>> CURRENT_GOLDEN = new Converter<BetArea, List<Integer>>() {
        @Override
        public List<Integer> convert(BetArea bet) {
            return bet.getChips().getGoldenChips();
        }
    };

    /** No golden chips. */
    public static final Converter<BetArea, List<Integer>> EMPTY_GOLDEN = new Converter<BetArea, List<Integer>>() {
        @Override
        public List<Integer> convert(BetArea bet) {
            return Collections.emptyList();
        }
    };

    private BetConverter() {
    }
}
