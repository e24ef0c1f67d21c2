/*
 * Input source a manager reports through EventManager.type: mouse or touch.
 */
package com.bralevo.game.events.manager;

public enum EventManagerType {
    MOUSE, TOUCH;
}
