package com.bralevo.ngm.games.common.core.platform.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * The paytable was asked for.
 */
public class PaytableEvent extends Event {
}
