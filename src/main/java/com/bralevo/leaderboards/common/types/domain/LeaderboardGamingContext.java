/*
 * Value object for one combination of client type, client platform and game. It defines equality
 * and hashing over all three strings with null handled, so two instances with the same values
 * count as the same key in sets and maps. The fields stay public and mutable, so changing one
 * after the object has been put in a hash-based collection stops it from being found there.
 */
package com.bralevo.leaderboards.common.types.domain;

import com.bralevo.core.common.types.api.IInfo;

public class LeaderboardGamingContext implements IInfo {
    public String clientType;
    public String clientPlatform;
    public String game;

    public LeaderboardGamingContext() {
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Because it compares getClass rather than using instanceof, an instance of a subclass is
        // never equal to a plain instance.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final LeaderboardGamingContext that = (LeaderboardGamingContext) o;

        // Each field matches when both sides are null or both hold equal strings; a null on one
        // side only ends the comparison as unequal.
        if (clientType != null ? !clientType.equals(that.clientType) : that.clientType != null) {
            return false;
        }
        if (clientPlatform != null ? !clientPlatform.equals(that.clientPlatform) : that.clientPlatform != null) {
            return false;
        }
        return game != null ? game.equals(that.game) : that.game == null;
    }

    public String getClientPlatform() {
        return this.clientPlatform;
    }

    public String getClientType() {
        return this.clientType;
    }

    public String getGame() {
        return this.game;
    }

    @Override
    public int hashCode() {
        // Mixes the three field hashes with the factor 31 and counts a null as 0. For example, all
        // nulls give 0, and only game "a" gives 0*31+0, then 0*31+97 = 97.
        int result = clientType != null ? clientType.hashCode() : 0;
        result = 31 * result + (clientPlatform != null ? clientPlatform.hashCode() : 0);
        result = 31 * result + (game != null ? game.hashCode() : 0);
        return result;
    }

    public void setClientPlatform(final String clientPlatform) {
        this.clientPlatform = clientPlatform;
    }

    public void setClientType(final String clientType) {
        this.clientType = clientType;
    }

    public void setGame(final String game) {
        this.game = game;
    }

    @Override
    public String toString() {
        // Gives a debugging string that wraps each value in single quotes and prints a null field
        // as the text null.
        final StringBuilder sb = new StringBuilder();
        sb.append("LeaderboardGamingContext{");
        sb.append("clientType='").append(clientType).append('\'');
        sb.append(", clientPlatform='").append(clientPlatform).append('\'');
        sb.append(", game='").append(game).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
