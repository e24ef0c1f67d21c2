/*
 * Maps a win to a 1-based range index using ordered threshold strings such as "<=5*tb" or
 * "<10*lb", where lb scales the threshold by the bet per line and tb by the total bet. getWinRange
 * returns the index of the first range the win fits, one past the last range when none fits, and 0
 * for a win of zero or less.
 */
package com.bralevo.ngm.game.common.slot.utils;

import com.bralevo.ngm.game.common.slot.model.IBet;

import java.util.ArrayList;
import java.util.List;

public class JmmWinRangeResolver implements ISlotWinRangeResolver {

    public static final String LINE_BET = "lb";
    public static final String TOTAL_BET = "tb";

    /**
     * "<=" must be tried before "<", because "<" is a prefix of "<=" and would leave "=" in front
     * of the number.
     */
    protected String[] ops = new String[]{"<=", "<"};

    protected List<WinRange> ranges = new ArrayList<>();

    public JmmWinRangeResolver(List<String> winRanges) {
        loadRanges(winRanges);
    }

    @Override
    public Integer getWinRange() {
        return null;
    }

    @Override
    public Integer getWinRange(IBet bet, long win) {
        if (win > 0) {
            int i;
            for (i = 0; i < ranges.size(); i++) {
                WinRange range = ranges.get(i);

                long mult = 0;
                if (LINE_BET.equals(range.getMultiplier())) {
                    mult = bet.getBetPerLine();
                } else if (TOTAL_BET.equals(range.getMultiplier())) {
                    mult = bet.getTotalBet();
                }

                // With ranges "<=5*tb" and "<20*tb" and a total bet of 100, a win of 300 gives 1,
                // a win of 1000 gives 2, and a win of 5000 falls through to 3.
                if (compare(win, range.getValue() * mult, range.getOperator())) {
                    return i + 1;
                }
            }

            return i + 1;
        }

        return 0;
    }

    /**
     * An operator other than "<" or "<=" never matches.
     */
    protected boolean compare(long win, long range, String op) {
        boolean result = true;
        if (op.equals("<")) {
            if (win >= range)
                result = false;
        } else if (op.equals("<=")) {
            if (win > range)
                result = false;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Each string loses a leading operator, which defaults to "<=", takes lb as its multiplier
     * when it contains lb and otherwise tb when it contains tb, and keeps as its value the last
     * integer piece found between '*' signs. "<10*lb" gives operator "<", multiplier lb and value
     * 10, and a string with no integer piece keeps value 0.
     */
    protected void loadRanges(List<String> arr) {
        for (int i = 0; i < arr.size(); i++) {
            WinRange range = new WinRange();
            String val = arr.get(i);

            for (String op : ops) {
                if (val.startsWith(op)) {
                    range.setOperator(op);
                    val = val.substring(op.length());
                    break;
                }
            }

            if (range.getOperator() == null) {
                range.setOperator(ops[0]);
            }

            if (val.indexOf(LINE_BET) > -1) {
                range.setMultiplier(LINE_BET);
            } else if (val.indexOf(TOTAL_BET) > -1) {
                range.setMultiplier(TOTAL_BET);
            }

            String[] split = val.split("[*]+");

            for (String str : split) {
                try {
                    range.setValue(Integer.valueOf(str));
                } catch (Exception e) {
                    // not a number, e.g. the multiplier part
                }
            }

            ranges.add(range);
        }
    }


    protected class WinRange {
        private int value;
        private String multiplier;
        private String operator;

        public WinRange() {
        }

        public WinRange(int value, String multiplier, String operator) {
            this.value = value;
            this.multiplier = multiplier;
            this.operator = operator;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getMultiplier() {
            return multiplier;
        }

        public void setMultiplier(String multiplier) {
            this.multiplier = multiplier;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }
    }


}
