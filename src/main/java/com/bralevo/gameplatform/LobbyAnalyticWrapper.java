package com.bralevo.gameplatform;

import com.bralevo.nativeclient.analytics.GameTracker;
import com.bralevo.unified.commons.analytics.AnalyticsEvent;

/**
 * Hands a native game's analytics events to the lobby's analytics.
 */
public class LobbyAnalyticWrapper implements GameTracker {

    private final Lobby lobby;

    public LobbyAnalyticWrapper(Lobby lobby) {
        this.lobby = lobby;
    }

    @Override
    public void sendEvent(AnalyticsEvent event) {
        lobby.getAnalytics().sendEvent(event);
    }
}
