package com.bralevo.ngm.games.common.core.platform.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * The platform asks for the game's state.
 */
public class SendStateEvent extends Event {
}
