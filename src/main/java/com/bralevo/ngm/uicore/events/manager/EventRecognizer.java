/*
 * Handles one custom interaction event in run, and clear then resets its state for the next one.
 */
package com.bralevo.ngm.uicore.events.manager;

import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;

public interface EventRecognizer {

	void run(InteractionEvent e);

	void clear();
}
