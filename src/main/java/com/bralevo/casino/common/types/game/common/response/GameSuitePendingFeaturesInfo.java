/*
 * Response bean that carries pending features as one JSON string rather than as parsed objects.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class GameSuitePendingFeaturesInfo extends AbstractCasinoGameInfo {

    /**
     * Stored and returned as raw text; nothing here parses or validates the JSON, so readers must
     * parse it themselves.
     */
    public String pendingFeaturesJson;

    public GameSuitePendingFeaturesInfo() {
    }

    public String getPendingFeaturesJson() {
        return pendingFeaturesJson;
    }

    public void setPendingFeaturesJson(String pendingFeaturesJson) {
        this.pendingFeaturesJson = pendingFeaturesJson;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Prints the raw JSON in quotes, and the superclass text is not appended.
        return "GameSuitePendingFeaturesInfo{" +
                "pendingFeaturesJson='" + pendingFeaturesJson + '\'' +
                '}';
    }
}
