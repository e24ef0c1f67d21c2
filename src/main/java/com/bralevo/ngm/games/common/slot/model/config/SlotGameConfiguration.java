package com.bralevo.ngm.games.common.slot.model.config;

import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.slot.model.Payline;
import com.bralevo.ngm.games.common.slot.model.common.Payout;
import com.bralevo.ngm.games.common.slot.model.common.Reel;
import com.bralevo.ngm.games.common.slot.model.common.Symbol;

import com.bralevo.ngm.games.common.slot.model.common.SymbolAnimations;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A slot game's configuration: the general game settings plus the display size, the reel sets by
 * name ("general", "free_spin", "re_spin"), the symbols by id, the paylines, the bet options and
 * the reel rotation settings by reel set.
 */
public class SlotGameConfiguration extends GameConfiguration {

    /**
     * What a bet change does when the balance cannot cover the new total: SPIN allows every change
     * (the spin itself is refused), BET_INCREASE allows changes that do not raise the bet,
     * BET_CHANGE refuses only an unchanged total.
     */
    public enum InsufficientBalanceBehavior {SPIN, BET_INCREASE, BET_CHANGE}

    private int displayWidth = 5;
    private int displayHeight = 3;
    private Map<String, List<Reel>> reels = new LinkedHashMap<>();
    private Map<Integer, Symbol> symbols = new TreeMap<>();
    private List<Payline> paylines = new ArrayList<>();
    private List<Payout> payouts = new ArrayList<>();
    private Map<String, ReelsRotationConfig> reelsRotationConfigurations = new HashMap<>();
    private boolean combinedSymbolsSupported;
    private boolean coinSizeSupported = true;
    private boolean coinsMultiplierSupported = true;
    private boolean fixedLines;
    private boolean betMaxSupported = true;
    private Integer coinsPerLine = 1;
    private int selectedLines;
    private InsufficientBalanceBehavior insufficientBalanceBehavior = InsufficientBalanceBehavior.BET_INCREASE;
    private int wildSymbolId = -1;
    private int scatterSymbolId = -1;
    private int freeSpinsCount;
    private int freeSpinsMultiplier = 1;
    private boolean marvelJackpotSupported;
    private boolean ageOfGodsJackpotSupported;

    public int getDisplayWidth() {
        return displayWidth;
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    public void setDisplayHeight(int displayHeight) {
        this.displayHeight = displayHeight;
    }

    public Map<String, List<Reel>> getReels() {
        return reels;
    }

    public Map<Integer, Symbol> getSymbols() {
        return symbols;
    }

    public List<Payline> getPaylines() {
        return paylines;
    }

    /** The paytable: what each symbol pays for each run length. */
    public List<Payout> getPayouts() {
        return payouts;
    }

    public Map<String, ReelsRotationConfig> getReelsRotationConfigurations() {
        return reelsRotationConfigurations;
    }

    public boolean isCombinedSymbolsSupported() {
        return combinedSymbolsSupported;
    }

    public void setCombinedSymbolsSupported(boolean combinedSymbolsSupported) {
        this.combinedSymbolsSupported = combinedSymbolsSupported;
    }

    public boolean isCoinSizeSupported() {
        return coinSizeSupported;
    }

    public void setCoinSizeSupported(boolean coinSizeSupported) {
        this.coinSizeSupported = coinSizeSupported;
    }

    public boolean isCoinsMultiplierSupported() {
        return coinsMultiplierSupported;
    }

    public void setCoinsMultiplierSupported(boolean coinsMultiplierSupported) {
        this.coinsMultiplierSupported = coinsMultiplierSupported;
    }

    public boolean isFixedLines() {
        return fixedLines;
    }

    public void setFixedLines(boolean fixedLines) {
        this.fixedLines = fixedLines;
    }

    public boolean isBetMaxSupported() {
        return betMaxSupported;
    }

    public void setBetMaxSupported(boolean betMaxSupported) {
        this.betMaxSupported = betMaxSupported;
    }

    public Integer getCoinsPerLine() {
        return coinsPerLine;
    }

    public void setCoinsPerLine(Integer coinsPerLine) {
        this.coinsPerLine = coinsPerLine;
    }

    /** The lines bet on at start; 0 (unset) means every payline. */
    public int getSelectedLines() {
        return selectedLines > 0 ? selectedLines : paylines.size();
    }

    public void setSelectedLines(int selectedLines) {
        this.selectedLines = selectedLines;
    }

    public InsufficientBalanceBehavior getInsufficientBalanceBehavior() {
        return insufficientBalanceBehavior;
    }

    public void setInsufficientBalanceBehavior(InsufficientBalanceBehavior insufficientBalanceBehavior) {
        this.insufficientBalanceBehavior = insufficientBalanceBehavior;
    }

    public int getWildSymbolId() {
        return wildSymbolId;
    }

    public void setWildSymbolId(int wildSymbolId) {
        this.wildSymbolId = wildSymbolId;
    }

    public int getScatterSymbolId() {
        return scatterSymbolId;
    }

    public void setScatterSymbolId(int scatterSymbolId) {
        this.scatterSymbolId = scatterSymbolId;
    }

    /** The free spins a scatter win awards (0: none) and the multiplier of their wins. */
    public int getFreeSpinsCount() {
        return freeSpinsCount;
    }

    public void setFreeSpinsCount(int freeSpinsCount) {
        this.freeSpinsCount = freeSpinsCount;
    }

    public int getFreeSpinsMultiplier() {
        return freeSpinsMultiplier;
    }

    public void setFreeSpinsMultiplier(int freeSpinsMultiplier) {
        this.freeSpinsMultiplier = freeSpinsMultiplier;
    }

    public boolean isMarvelJackpotSupported() {
        return marvelJackpotSupported;
    }

    public void setMarvelJackpotSupported(boolean marvelJackpotSupported) {
        this.marvelJackpotSupported = marvelJackpotSupported;
    }

    public boolean isAgeOfGodsJackpotSupported() {
        return ageOfGodsJackpotSupported;
    }

    public void setAgeOfGodsJackpotSupported(boolean ageOfGodsJackpotSupported) {
        this.ageOfGodsJackpotSupported = ageOfGodsJackpotSupported;
    }

    /** How a round's bet is made up: by paylines or by the selected ways. */
    public enum MathPattern {PAYLINES, WAYS}

    private MathPattern mathPattern = MathPattern.PAYLINES;
    private int[] reelSymbolsMatrix;
    private int spinHoldDelay = 1000;
    private float totalBetMultiplier = 1f;
    private boolean hideAnimatedSymbols = true;
    private Map<Integer, SymbolAnimations> symbolAnimations = new HashMap<>();
    private Map<Integer, Integer> specSymbolCombinations = new HashMap<>();
    private ReelsConfiguration reelsConfig = new ReelsConfiguration();
    private Animations animationsConfig = new Animations();

    public MathPattern getMathPattern() {
        return mathPattern;
    }

    public void setMathPattern(MathPattern mathPattern) {
        this.mathPattern = mathPattern;
    }

    /** The symbols each reel shows, left to right; null when every reel shows the display height. */
    public int[] getReelSymbolsMatrix() {
        return reelSymbolsMatrix;
    }

    public void setReelSymbolsMatrix(int[] reelSymbolsMatrix) {
        this.reelSymbolsMatrix = reelSymbolsMatrix;
    }

    /** How long (ms) the spin button is held before the autoplay panel opens. */
    public int getSpinHoldDelay() {
        return spinHoldDelay;
    }

    public void setSpinHoldDelay(int spinHoldDelay) {
        this.spinHoldDelay = spinHoldDelay;
    }

    public float getTotalBetMultiplier() {
        return totalBetMultiplier;
    }

    public void setTotalBetMultiplier(float totalBetMultiplier) {
        this.totalBetMultiplier = totalBetMultiplier;
    }

    public boolean isHideAnimatedSymbols() {
        return hideAnimatedSymbols;
    }

    public void setHideAnimatedSymbols(boolean hideAnimatedSymbols) {
        this.hideAnimatedSymbols = hideAnimatedSymbols;
    }

    /** The animations of each symbol, by the symbol's ui id. */
    public Map<Integer, SymbolAnimations> getSymbolAnimations() {
        return symbolAnimations;
    }

    /** The symbol counts (by payout id) from which a win is animated as a special one. */
    public Map<Integer, Integer> getSpecSymbolCombinations() {
        return specSymbolCombinations;
    }

    public ReelsConfiguration getReelsConfig() {
        return reelsConfig;
    }

    public Animations getAnimationsConfig() {
        return animationsConfig;
    }

    /** A win level of the win panel: its plate's scale, its pause and the delays of its steps. */
    public static class WinLevel {
        private IPoint2D scale = new Point2D(1, 1);
        private int pause;
        private List<Integer> delays = new ArrayList<>();

        public IPoint2D getScale() {
            return scale;
        }

        public void setScale(IPoint2D scale) {
            this.scale = scale;
        }

        public int getPause() {
            return pause;
        }

        public void setPause(int pause) {
            this.pause = pause;
        }

        public int getDelay(int step) {
            return step >= 0 && step < delays.size() ? delays.get(step) : 0;
        }

        public List<Integer> getDelays() {
            return delays;
        }
    }

    /** A vertical position on the stage as a share of a height (0.5: the middle). */
    public static class Position {
        private float share = 0.5f;

        public Position() {
        }

        public Position(float share) {
            this.share = share;
        }

        public float pixels(float height) {
            return height * share;
        }
    }

    /** The timings of the slot's animations (ms) and the win panel's levels. */
    public static class Animations {
        private int defaultSlideDuration = 300;
        private int winPanelPause = 1000;
        private int winShowDuration = 300;
        private int winHideDuration = 300;
        private int outroScreenDelay;
        private int bigWinLevel = 4;
        private boolean animateLockedReels;
        private Position bigWinPosition = new Position();
        private List<WinLevel> winLevels = new ArrayList<>();

        public Animations() {
            for (int i = 0; i < 6; i++) {
                WinLevel level = new WinLevel();
                level.setScale(new Point2D(1 + i * 0.1f, 1 + i * 0.1f));
                winLevels.add(level);
            }
        }

        public int getDefaultSlideDuration() {
            return defaultSlideDuration;
        }

        public void setDefaultSlideDuration(int defaultSlideDuration) {
            this.defaultSlideDuration = defaultSlideDuration;
        }

        public int getWinPanelPause() {
            return winPanelPause;
        }

        public void setWinPanelPause(int winPanelPause) {
            this.winPanelPause = winPanelPause;
        }

        public int getWinShowDuration() {
            return winShowDuration;
        }

        public int getWinHideDuration() {
            return winHideDuration;
        }

        public int getOutroScreenDelay() {
            return outroScreenDelay;
        }

        public int getBigWinLevel() {
            return bigWinLevel;
        }

        public boolean isAnimateLockedReels() {
            return animateLockedReels;
        }

        public void setAnimateLockedReels(boolean animateLockedReels) {
            this.animateLockedReels = animateLockedReels;
        }

        public Position getBigWinPosition() {
            return bigWinPosition;
        }

        public List<WinLevel> getWinLevels() {
            return winLevels;
        }
    }
}
