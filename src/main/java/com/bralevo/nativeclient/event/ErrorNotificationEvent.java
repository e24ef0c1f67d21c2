/*
 * Event carrying error details and a fatal flag, passed together to
 * ErrorNotificationHandler.onError when dispatched; getters expose both to callers holding the
 * event.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.casino.common.types.game.notification.ErrorNotificationInfo;

import java.util.ArrayList;

public class ErrorNotificationEvent extends LobbyEvent<ErrorNotificationHandler> {

    private ErrorNotificationInfo errorNotificationInfo;
    private boolean isFatal;

    public ErrorNotificationEvent(ErrorNotificationInfo errorNotificationInfo, boolean isFatal) {
        this.errorNotificationInfo = errorNotificationInfo;
        this.isFatal = isFatal;
    }

    /**
     * Builds the info from a bare message: the error params list gets two entries, "message" and
     * then the given text, for example ["message", "Timeout"].
     */
    public ErrorNotificationEvent(String errorMessage, boolean isFatal) {
        this.errorNotificationInfo = new ErrorNotificationInfo();
        ArrayList<String> errorParams = new ArrayList<>(2);
        errorParams.add("message");
        errorParams.add(errorMessage);
        this.errorNotificationInfo.setErrorParams(errorParams);
        this.isFatal = isFatal;
    }

    public boolean isFatal() {
        return isFatal;
    }

    public ErrorNotificationInfo getErrorNotificationInfo() {
        return errorNotificationInfo;
    }

    @Override
    public Class<ErrorNotificationHandler> associatedHandler() {
        return ErrorNotificationHandler.class;
    }

    @Override
    public void dispatch(ErrorNotificationHandler handler) {
        handler.onError(errorNotificationInfo, isFatal);
    }
}
