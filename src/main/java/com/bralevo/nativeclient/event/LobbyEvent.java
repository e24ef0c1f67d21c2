/*
 * Base for bus events; LobbyEventBus casts each fired event to this type before calling dispatch.
 */
package com.bralevo.nativeclient.event;

import com.bralevo.game.events.Event;
import com.bralevo.game.events.Handler;

public abstract class LobbyEvent<H extends Handler> extends Event<H> {
	@Override
	public abstract void dispatch(H handler);
}
