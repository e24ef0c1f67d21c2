package com.bralevo.ngm.games.common.slot.model.config;

import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.slot.model.Payline;
import com.bralevo.ngm.games.common.slot.model.common.Payout;
import com.bralevo.ngm.games.common.slot.model.common.Reel;
import com.bralevo.ngm.games.common.slot.model.common.Symbol;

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
}
