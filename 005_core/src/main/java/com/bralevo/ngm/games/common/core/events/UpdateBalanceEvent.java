package com.bralevo.ngm.games.common.core.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * The shown balance is to follow the player's balance (a win panel showed the win).
 */
public class UpdateBalanceEvent extends Event {
}
