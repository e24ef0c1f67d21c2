package com.bralevo.ngm.games.common.core.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * The game goes back to its start (a new session): controllers drop their handlers and timers.
 */
public class GameResetEvent extends Event {
}
