package com.bralevo.ngm.games.common.core.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * Every running win animation stops (a spin starts, a panel opens, a mode changes).
 */
public class StopAllAnimationsEvent extends Event {
}
