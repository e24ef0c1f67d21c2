package com.bralevo.ngm.games.common.core.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * The balance shown is to be brought up to date (e.g. once a win has been counted up).
 */
public class UpdateBalanceEvent extends Event {
}
