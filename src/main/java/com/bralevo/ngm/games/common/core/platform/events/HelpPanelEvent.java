package com.bralevo.ngm.games.common.core.platform.events;

import com.bralevo.ngm.uicore.events.Event;

/**
 * The help panel was asked for.
 */
public class HelpPanelEvent extends Event {
}
