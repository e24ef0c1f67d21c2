package com.bralevo.core.common.types.api;

/**
 * Payload addressed to one game window.
 */
public interface IGameWindowId extends IData {

    String getWindowId();

    void setWindowId(String windowId);
}
