/*
 * Receives the url string carried by an OpenUrlEvent.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.game.events.Handler;

public interface OpenUrlEventHandler extends Handler {

	void openUrl(String url);
}
