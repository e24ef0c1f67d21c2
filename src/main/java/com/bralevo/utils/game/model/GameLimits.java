/*
 * Carries bet bounds, two notice counters and a list of coin sizes as mutable fields with getters
 * and setters. Nothing checks the values, for example that a minimum stays below its maximum.
 */
package com.bralevo.utils.game.model;

import java.util.List;

@Deprecated
public class GameLimits {

    /**
     * These fields have package access, so same-package code can write them without going through
     * the setters.
     */
    long minBet;
    long maxBet;
    long minPosBet;
    long maxPosBet;
    int funNoticeGames;
    int funNotivePayout;
    /**
     * The list is stored and handed out by reference, so callers share one list. It stays null
     * until setCoinSizes is called.
     */
    List<Integer> coinSizes;


    public long getMinBet() {
        return minBet;
    }

    public void setMinBet(long minBet) {
        this.minBet = minBet;
    }

    public long getMaxBet() {
        return maxBet;
    }

    public void setMaxBet(long maxBet) {
        this.maxBet = maxBet;
    }

    public long getMinPosBet() {
        return minPosBet;
    }

    public void setMinPosBet(long minPosBet) {
        this.minPosBet = minPosBet;
    }

    public long getMaxPosBet() {
        return maxPosBet;
    }

    public void setMaxPosBet(long maxPosBet) {
        this.maxPosBet = maxPosBet;
    }

    public int getFunNoticeGames() {
        return funNoticeGames;
    }

    public void setFunNoticeGames(int funNoticeGames) {
        this.funNoticeGames = funNoticeGames;
    }

    public int getFunNotivePayout() {
        return funNotivePayout;
    }

    public void setFunNotivePayout(int funNotivePayout) {
        this.funNotivePayout = funNotivePayout;
    }

    public List<Integer> getCoinSizes() {
        return coinSizes;
    }

    public void setCoinSizes(List<Integer> coinSizes) {
        this.coinSizes = coinSizes;
    }
}
