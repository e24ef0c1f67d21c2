/*
 * Data holder for five Double jackpot parameters: bet and seed multipliers, a fixed win, and a
 * maximum bet and win. Each one is set and read on its own, with no validation or checks across
 * fields.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.core.common.types.api.IData;

public class JackpotUpdatesRedesign implements IData {

    /**
     * Every field is a boxed Double, so each stays null until its setter is called, and toString
     * then prints null for it.
     */
    private Double betMult;
    private Double seedMult;
    private Double fixedWin;
    private Double maxBet;
    private Double maxWin;

    public Double getBetMult() {
        return betMult;
    }

    public void setBetMult(Double betMult) {
        this.betMult = betMult;
    }

    public Double getSeedMult() {
        return seedMult;
    }

    public void setSeedMult(Double seedMult) {
        this.seedMult = seedMult;
    }

    public Double getFixedWin() {
        return fixedWin;
    }

    public void setFixedWin(Double fixedWin) {
        this.fixedWin = fixedWin;
    }

    public Double getMaxBet() {
        return maxBet;
    }

    public void setMaxBet(Double maxBet) {
        this.maxBet = maxBet;
    }

    public Double getMaxWin() {
        return maxWin;
    }

    public void setMaxWin(Double maxWin) {
        this.maxWin = maxWin;
    }


    @Override
    public String toString() {
        // Fields are appended in declaration order; with only betMult set to 1.5 the result begins
        // JackpotUpdatesRedesign{betMult=1.5, seedMult=null.
        final StringBuilder sb = new StringBuilder("JackpotUpdatesRedesign{");
        sb.append("betMult=").append(betMult);
        sb.append(", seedMult=").append(seedMult);
        sb.append(", fixedWin=").append(fixedWin);
        sb.append(", maxBet=").append(maxBet);
        sb.append(", maxWin=").append(maxWin);
        sb.append('}');
        return sb.toString();
    }
}
