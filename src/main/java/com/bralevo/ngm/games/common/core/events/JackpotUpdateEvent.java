package com.bralevo.ngm.games.common.core.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * The jackpot amounts shown were updated.
 */
public class JackpotUpdateEvent extends Event {
}
