/*
 * Describes which gaming contexts a game-round rule applies to, as a list of integer codes plus a
 * GamingContextType; its setters return this for chaining.
 */
package com.bralevo.leaderboards.common.types.domain;

import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class GameRoundRuleInfo implements IInfo {
    /**
     * Setting the codes does not update gamingContextType; a caller who wants the two to match
     * must pass the codes to GamingContextType.fromCodes itself.
     */
    public List<Integer> gamingContextCodes;

    public GamingContextType gamingContextType;

    public GameRoundRuleInfo() {
    }

    public List<Integer> getGamingContextCodes() {
        return this.gamingContextCodes;
    }

    public GamingContextType getGamingContextType() {
        return this.gamingContextType;
    }

    public GameRoundRuleInfo setGamingContextCodes(final List<Integer> gamingContextCodes) {
        this.gamingContextCodes = gamingContextCodes;
        return this;
    }

    public GameRoundRuleInfo setGamingContextType(final GamingContextType gamingContextType) {
        this.gamingContextType = gamingContextType;
        return this;
    }
}
