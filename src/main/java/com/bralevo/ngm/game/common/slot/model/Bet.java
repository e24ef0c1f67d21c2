/*
 * Holds a slot bet's coin size, coins per line and line count, and derives the per-line and total
 * stakes from them. Each setter stores its value and then notifies the invalidation listeners, so
 * observers can read fresh values from the getters after every change. The optional multiplier
 * scales only the total and is fixed at construction; clone copies all four values into a new Bet
 * that has no listeners.
 */
package com.bralevo.ngm.game.common.slot.model;

import com.bralevo.utils.binding.listeners.InvalidationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's current slot bet, changed by the engine on the player's requests.
 */
public class Bet implements IBet, Cloneable {

    private int coinSize;
    private int coinsPerLine;
    private int lines;

    /**
     * Defaults to 1, so the three-argument constructor gives total = bet per line × lines.
     */
    private float totalBetMultiplier = 1f;
    private final List<InvalidationListener> listeners = new ArrayList<>();

    public Bet(int coinSize, int coinsPerLine, int lines) {
        this.coinSize = coinSize;
        this.coinsPerLine = coinsPerLine;
        this.lines = lines;
    }

    /** A bet whose total is the lines' bet times the multiplier (a feature's bet). */
    public Bet(int coinSize, int coinsPerLine, int lines, float totalBetMultiplier) {
        this(coinSize, coinsPerLine, lines);
        this.totalBetMultiplier = totalBetMultiplier;
    }

    @Override
    public void addListener(InvalidationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(InvalidationListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners that the bet changed. */
    @SuppressWarnings("unchecked")
    protected void fireChange() {
        // Iterates over a copy, so a listener may add or remove listeners while being notified
        // without a ConcurrentModificationException.
        for (InvalidationListener listener : new ArrayList<>(listeners)) {
            listener.invalidated(this);
        }
    }

    @Override
    public int getCoinSize() {
        return coinSize;
    }

    public void setCoinSize(int coinSize) {
        this.coinSize = coinSize;
        fireChange();
    }

    @Override
    public int getCoinsPerLine() {
        return coinsPerLine;
    }

    public void setCoinsPerLine(int coinsPerLine) {
        this.coinsPerLine = coinsPerLine;
        fireChange();
    }

    @Override
    public int getLines() {
        return lines;
    }

    public void setLines(int lines) {
        this.lines = lines;
        fireChange();
    }

    @Override
    public long getBetPerLine() {
        // Widened to long before multiplying so the int product cannot overflow; e.g. 50 × 10 =
        // 500.
        return (long) coinSize * coinsPerLine;
    }

    @Override
    public long getTotalBet() {
        // The float multiplier turns the product into a float, and the cast truncates it: 500 × 20
        // lines × 1.5 = 15000.
        return (long) (getBetPerLine() * lines * totalBetMultiplier);
    }

    @Override
    public Object clone() {
        return new Bet(coinSize, coinsPerLine, lines, totalBetMultiplier);
    }

    @Override
    public String toString() {
        return "Bet{coinSize=" + coinSize + ", coinsPerLine=" + coinsPerLine + ", lines=" + lines + '}';
    }
}
