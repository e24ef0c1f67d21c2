package com.bralevo.ngm.uicore.events.manager;

import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;
import com.bralevo.ngm.uicore.events.keyboard.KeyEvent;

/**
 * Interface should be implemented by all classes that work with interaction
 */
public interface InteractionHandler {

	/**
	 * Called on interaction start
	 * 
	 * @param event
	 *            Interaction event
	 */
	void onInteractionStart(InteractionEvent event);

	/**
	 * Called on interaction move
	 * 
	 * @param event
	 *            Interaction event
	 */
	void onInteractionMove(InteractionEvent event);

	/**
	 * Called on interaction end
	 * 
	 * @param event
	 *            Interaction event
	 */
	void onInteractionEnd(InteractionEvent event);

	/**
	 * Called on custom interaction event
	 * 
	 * @param event
	 *            Interaction event
	 */
	void onInteractionCustomEvent(InteractionEvent event);

	/**
	 * Called on interaction force cancel.
	 */
	void onInteractionCancel();

	/**
	 * Triggered when object receives key event.
	 *
	 * @param key key event
	 */
	void onInteractionKey(KeyEvent key);
}
