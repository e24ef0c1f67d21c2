/*
 * Adds table-only settings to the common game configuration, grouped into nested holder classes
 * for card layout, chips panel layout and scales, panel animation durations, and optional bet
 * limits. Each holder is a mutable bean whose defaults sit in its field initializers, so any
 * setting never set keeps that default. Cards and bet limits start null until their setters fill
 * them, so code reading getCards or getBetLimits must handle null.
 */
package com.bralevo.ngm.game.common.table;

import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.table.model.BetLimits;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

/** The configuration of a table game: the game's settings plus its cards, chips and animations. */
public class TableGameConfiguration extends GameConfiguration {

    private Cards cards;
    /**
     * Chips and animations are created up front with their defaults, so their getters return a
     * usable holder even when the configuration sets neither; only passing null to a setter makes
     * them null.
     */
    private Chips chips = new Chips();
    private Animations animations = new Animations();
    private BetLimits betLimits;

    public Cards getCards() {
        return cards;
    }

    public void setCards(Cards cards) {
        this.cards = cards;
    }

    public Chips getChips() {
        return chips;
    }

    public void setChips(Chips chips) {
        this.chips = chips;
    }

    public Animations getAnimations() {
        return animations;
    }

    public void setAnimations(Animations animations) {
        this.animations = animations;
    }

    /** The table's bet limits from the game's files, or null when the server gives them. */
    public BetLimits getBetLimits() {
        return betLimits;
    }

    public void setBetLimits(BetLimits betLimits) {
        this.betLimits = betLimits;
    }

    /** How the cards of a hand are laid out: the offset of each card from the one before and their scale. */
    public static class CardProps {
        /**
         * Each CardProps gets its own Point, so changing one layout's offset in place never alters
         * another's default.
         */
        private IPoint offset = new Point(0, 0);
        private float scale = 1f;

        public IPoint getOffset() {
            return offset;
        }

        public void setOffset(IPoint offset) {
            this.offset = offset;
        }

        public float getScale() {
            return scale;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }
    }

    /** The card layouts; games add their own variants. */
    public static class Cards {
        /**
         * Named defaultProps because default is a Java keyword; getDefault and setDefault expose
         * it under the shorter name, and it stays null until set.
         */
        private CardProps defaultProps;

        public CardProps getDefault() {
            return defaultProps;
        }

        public void setDefault(CardProps defaultProps) {
            this.defaultProps = defaultProps;
        }
    }

    /** The chips panels' layout and the chips' scales. */
    public static class Chips {
        /**
         * The interval and both paddings default to 0 when the configuration leaves them out.
         */
        private int chipsInterval;
        private int chipsPaddingLeft;
        private int chipsPaddingRight;
        private float chipsPanelShiftRatio = 0.5f;
        /**
         * Both scales default to 1, so chips in the panel and chips placed on the table share one
         * size until configured otherwise.
         */
        private float defaultChipScale = 1f;
        private float placedChipScale = 1f;
        /**
         * Defaults to 0, which the getter's comment reads as never clearing a held bet.
         */
        private int holdDelay;
        private int visibleChipCount = 5;
        /**
         * False unless the configuration turns it on.
         */
        private boolean swipeSupported;

        public int getChipsInterval() {
            return chipsInterval;
        }

        public void setChipsInterval(int chipsInterval) {
            this.chipsInterval = chipsInterval;
        }

        public int getChipsPaddingLeft() {
            return chipsPaddingLeft;
        }

        public void setChipsPaddingLeft(int chipsPaddingLeft) {
            this.chipsPaddingLeft = chipsPaddingLeft;
        }

        public int getChipsPaddingRight() {
            return chipsPaddingRight;
        }

        public void setChipsPaddingRight(int chipsPaddingRight) {
            this.chipsPaddingRight = chipsPaddingRight;
        }

        public float getChipsPanelShiftRatio() {
            return chipsPanelShiftRatio;
        }

        public void setChipsPanelShiftRatio(float chipsPanelShiftRatio) {
            this.chipsPanelShiftRatio = chipsPanelShiftRatio;
        }

        public float getDefaultChipScale() {
            return defaultChipScale;
        }

        public void setDefaultChipScale(float defaultChipScale) {
            this.defaultChipScale = defaultChipScale;
        }

        public float getPlacedChipScale() {
            return placedChipScale;
        }

        public void setPlacedChipScale(float placedChipScale) {
            this.placedChipScale = placedChipScale;
        }

        /** How long a bet area is held before its bet is cleared (0: never). */
        public int getHoldDelay() {
            return holdDelay;
        }

        public void setHoldDelay(int holdDelay) {
            this.holdDelay = holdDelay;
        }

        public int getVisibleChipCount() {
            return visibleChipCount;
        }

        public void setVisibleChipCount(int visibleChipCount) {
            this.visibleChipCount = visibleChipCount;
        }

        public boolean isSwipeSupported() {
            return swipeSupported;
        }

        public void setSwipeSupported(boolean swipeSupported) {
            this.swipeSupported = swipeSupported;
        }
    }

    /** Durations of the table's panel animations (ms); games add their own. */
    public static class Animations {
        /**
         * Defaults in milliseconds: 200 for the chips panel and 300 for the win panel, kept when
         * the configuration sets neither.
         */
        private int chipsPanelToggleDuration = 200;
        private int winPanelToggleDuration = 300;

        public int getChipsPanelToggleDuration() {
            return chipsPanelToggleDuration;
        }

        public void setChipsPanelToggleDuration(int chipsPanelToggleDuration) {
            this.chipsPanelToggleDuration = chipsPanelToggleDuration;
        }

        public int getWinPanelToggleDuration() {
            return winPanelToggleDuration;
        }

        public void setWinPanelToggleDuration(int winPanelToggleDuration) {
            this.winPanelToggleDuration = winPanelToggleDuration;
        }
    }
}
