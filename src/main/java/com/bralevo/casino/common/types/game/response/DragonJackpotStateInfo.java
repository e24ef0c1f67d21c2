/*
 * Reports the jackpot state along with the spin outcome: a reel stop, a symbol and a win amount.
 * toString prints the outcome fields and the superclass text only when state is spin. The setters
 * do not link state to the other fields, so callers must keep them consistent.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

public class DragonJackpotStateInfo extends AbstractCasinoGameInfo{

    /**
     * Four states. The constant names are lower case, so name() and valueOf use exactly these
     * spellings.
     */
    public enum DragonJackpotState {
        no_jackpot_server,
        no_jackpot_game,
        start_jackpot_game,
        spin
    }
    
    /**
     * Null is allowed. Because null differs from spin, a null state takes the short toString
     * branch.
     */
    public DragonJackpotState state; 
    
    public Integer reelStop;
    public String symbol;
    public Long winAmount;
    
    public Integer getReelStop() {
        return reelStop;
    }

    public DragonJackpotState getState() {
        return state;
    }

    public String getSymbol() {
        return symbol;
    }

    public Long getWinAmount() {
        return winAmount;
    }

    public void setReelStop(Integer reelStop) {
        this.reelStop = reelStop;
    }

    public void setState(DragonJackpotState state) {
        this.state = state;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setWinAmount(Long amount) {
        this.winAmount = amount;
    }
    
    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder builder = new StringBuilder("DragonJackpotNotificationInfo [state=");
        builder.append(state);
        
        // spin details are only reported for the spin state
        if(state != DragonJackpotState.spin ) {
            builder.append("]");
            return builder.toString();
        }
        
        
        builder.append(", reelStop=");
        // String.valueOf turns a null reel stop into "null" instead of throwing.
        builder.append(String.valueOf(reelStop));
        
        builder.append(", symbol=");
        builder.append(symbol);
        
        builder.append(", winAmount=");
        builder.append(String.valueOf(winAmount));
        
        builder.append(", ");
        // The superclass fields appear only on this spin path.
        builder.append(super.toString());
        builder.append("]");
        
        return builder.toString();
    }
    
}
