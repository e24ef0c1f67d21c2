package com.bralevo.system.common.types.galaxy;

/**
 * Marks a payload the server pushes as a notification (not as the answer to a request).
 */
public interface INotification {
}
