/*
 * Carries an alert's text and its params list on top of the inherited window id. It has plain
 * accessors and a toString that puts the base class summary after its own fields.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

/**
 * Payload of the CasinoAlertNotification: the alert text to show and its params (alert keys such
 * as "gambling_session_recently_ended").
 */
public class CasinoAlertInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public String message;

    public List<String> params;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getParams() {
        return params;
    }

    /**
     * The setter keeps the caller's list itself rather than a copy, so later changes to that list
     * show here.
     */
    public void setParams(List<String> params) {
        this.params = params;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "CasinoAlertInfo [message=" + message + ", params=" + params + ", " + super.toString() + "]";
    }
}
