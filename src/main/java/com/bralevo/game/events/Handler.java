/*
 * Empty marker type that every handler registered on an event bus must extend.
 */
package com.bralevo.game.events;

public interface Handler {

}
