package com.bralevo.ngm.game.common.slot.model;

/**
 * The player's current slot bet, changed by the engine on the player's requests.
 */
public class Bet implements IBet, Cloneable {

    private int coinSize;
    private int coinsPerLine;
    private int lines;

    public Bet(int coinSize, int coinsPerLine, int lines) {
        this.coinSize = coinSize;
        this.coinsPerLine = coinsPerLine;
        this.lines = lines;
    }

    @Override
    public int getCoinSize() {
        return coinSize;
    }

    public void setCoinSize(int coinSize) {
        this.coinSize = coinSize;
    }

    @Override
    public int getCoinsPerLine() {
        return coinsPerLine;
    }

    public void setCoinsPerLine(int coinsPerLine) {
        this.coinsPerLine = coinsPerLine;
    }

    @Override
    public int getLines() {
        return lines;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    @Override
    public long getBetPerLine() {
        return (long) coinSize * coinsPerLine;
    }

    @Override
    public long getTotalBet() {
        return getBetPerLine() * lines;
    }

    @Override
    public Object clone() {
        return new Bet(coinSize, coinsPerLine, lines);
    }

    @Override
    public String toString() {
        return "Bet{coinSize=" + coinSize + ", coinsPerLine=" + coinsPerLine + ", lines=" + lines + '}';
    }
}
