package com.bralevo.ngm.games.common.core.platform.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * The player asked to close the game (the platform's back or close button).
 */
public class CloseButtonEvent extends Event {
}
