/*
 * Event holding only a fatal flag, which dispatch passes to GameErrorNotificationHandler.onError
 * and isFatal returns; unlike ErrorNotificationEvent, it carries no error details.
 */
package com.bralevo.nativeclient.event;

public class GameErrorNotificationEvent extends LobbyEvent<GameErrorNotificationHandler> {

    private boolean isFatal;

    public GameErrorNotificationEvent(boolean isFatal) {
        this.isFatal = isFatal;
    }

    public boolean isFatal() {
        return isFatal;
    }

    @Override
    public Class<GameErrorNotificationHandler> associatedHandler() {
        return GameErrorNotificationHandler.class;
    }

    @Override
    public void dispatch(GameErrorNotificationHandler handler) {
        handler.onError(isFatal);
    }
}
