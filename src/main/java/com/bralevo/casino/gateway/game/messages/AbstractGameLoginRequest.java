/*
 * Base for game login requests. It adds the game's short name, its technology and four bet limits
 * to the window ID that AbstractGameRequest holds. Subclasses pass their own message ID through
 * the constructor, and callers fill the public fields directly or through the setters. No check
 * ties the limits to each other.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.requests.IGameLoginRequest;

public abstract class AbstractGameLoginRequest extends AbstractGameRequest implements IGameLoginRequest {

    public static final long serialVersionUID = -1321973141760581401L;

    public String gameShortName;
    public String gameTechnology;

    public long minBet;
    public long minPosBet;
    public long maxBet;
    public long maxPosBet;
    
    /**
     * The message ID comes from the concrete subclass, since this class defines none.
     */
    public AbstractGameLoginRequest(Integer id) {
        super(id);
    }

    @Override
    public String getGameShortName() {
        return gameShortName;
    }

    public String getGameTechnology() {
        return gameTechnology;
    }
    
    @Override
    public long getMaxBet() {
        return maxBet;
    }
    
    @Override
    public long getMaxPosBet() {
        return maxPosBet;
    }
    
    @Override
    public long getMinBet() {
        return minBet;
    }
    
    @Override
    public long getMinPosBet() {
        return minPosBet;
    }
    
    public void setGameShortName(String gameShortName) {
        this.gameShortName = gameShortName;
    }

    public void setGameTechnology(String gameTechnology) {
        this.gameTechnology = gameTechnology;
    }

    public void setMaxBet(long maxBet) {
        this.maxBet = maxBet;
    }

    public void setMaxPosBet(long maxPosBet) {
		this.maxPosBet = maxPosBet;
	}
    
    public void setMinBet(long minBet) {
        this.minBet = minBet;
    }
    
    public void setMinPosBet(long minPosBet) {
		this.minPosBet = minPosBet;
	}
    
    @GwtIncompatible
    @Override
    public String toString() {
        // Lists this class's fields, then nests the AbstractGameRequest text, which in turn nests
        // the base message text.
        return "AbstractGameLoginRequest [gameShortName=" + gameShortName + ", minBet=" + minBet + ", gameTechnology=" + gameTechnology + ", maxBet=" + maxBet
                + ", minPosBet=" + minPosBet + ", maxPosBet=" + maxPosBet + ", " + super.toString() + "]";
    }

}
