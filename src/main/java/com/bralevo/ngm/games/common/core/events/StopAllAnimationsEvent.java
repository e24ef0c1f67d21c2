package com.bralevo.ngm.games.common.core.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * Every running game animation is to stop at once (a spin, a skip or the platform asked).
 */
public class StopAllAnimationsEvent extends Event {
}
