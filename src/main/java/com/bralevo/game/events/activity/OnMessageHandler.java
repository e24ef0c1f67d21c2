/*
 * Callback receiving a message string; it does not extend the bus Handler, so addHandler cannot
 * register it.
 */
package com.bralevo.game.events.activity;

public interface OnMessageHandler {
	void onMessage(String message);
}
