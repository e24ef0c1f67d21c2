/*
 * Groups a list of GamingContextDetails under one GamingContextType. Its setters return void, so
 * they cannot be chained.
 */
package com.bralevo.leaderboards.common.types.domain;

import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class GamingContextInfo implements IInfo {
    public GamingContextType gamingContextType;

    /**
     * The type and the list are set separately, and nothing here checks that the list matches the
     * type.
     */
    public List<GamingContextDetails> gamingContexts;

    public GamingContextInfo() {
    }

    public GamingContextType getGamingContextType() {
        return this.gamingContextType;
    }

    public List<GamingContextDetails> getGamingContexts() {
        return this.gamingContexts;
    }

    public void setGamingContextType(final GamingContextType gamingContextType) {
        this.gamingContextType = gamingContextType;
    }

    public void setGamingContexts(final List<GamingContextDetails> gamingContexts) {
        this.gamingContexts = gamingContexts;
    }
}
