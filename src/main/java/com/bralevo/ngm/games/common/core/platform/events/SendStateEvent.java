package com.bralevo.ngm.games.common.core.platform.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * The platform asked the game to send its current state.
 */
public class SendStateEvent extends Event {
}
