package com.bralevo.ngm.games.common.slot.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * The bet was set to its maximum: a round is played with it.
 */
public class BetMaxEvent extends Event {
}
