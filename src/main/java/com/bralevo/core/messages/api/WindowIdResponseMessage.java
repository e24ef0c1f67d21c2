/*
 * Carries the target game window's id alongside the inherited ID and umid. The id is taken either
 * from a setter or from a payload at construction.
 */
package com.bralevo.core.messages.api;

import com.bralevo.core.common.types.api.IGameWindowId;

/**
 * A received message addressed to one game window.
 */
public class WindowIdResponseMessage extends ResponseMessage {

    private static final long serialVersionUID = 1L;

    protected String windowId;

    public WindowIdResponseMessage() {
    }

    public WindowIdResponseMessage(Integer id) {
        super(id);
    }

    /** Addressed to the window the payload names. */
    public WindowIdResponseMessage(Integer id, IGameWindowId data) {
        super(id);
        // A null payload leaves the id null. The id is read once, so later changes to the
        // payload's window id are not seen here.
        this.windowId = data == null ? null : data.getWindowId();
    }

    public String getWindowId() {
        return windowId;
    }

    public void setWindowId(String windowId) {
        this.windowId = windowId;
    }

    @Override
    public String toString() {
        return "windowId=" + windowId + ", " + super.toString();
    }
}
