package com.bralevo.system.common.types.galaxy;

/**
 * A notification that belongs to one window session of the player.
 */
public interface IWindowSessionSupportNotification extends INotification {

    String getWindowSessionId();
}
