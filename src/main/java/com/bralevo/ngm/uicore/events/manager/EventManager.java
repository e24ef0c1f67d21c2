package com.bralevo.ngm.uicore.events.manager;

import com.bralevo.ngm.uicore.events.interaction.Pointer;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.Collection;

/**
 * Base class for events manager.
 *
 * For optimization reasons it may be implemented with process of interaction delaying
 *
 */
public abstract class EventManager implements InteractionHandler {

	protected static Log logger = Logger.getLogger(EventManager.class);

	/**
	 * RealEventManager overrides both accessors and keeps its own field. StackedEventManager keeps
	 * the defaults and reads this flag in push.
	 */
	private boolean disabled;
	
	/**
	 * Writes only on an actual change. RealEventManager uses the same guard so it cancels once on
	 * an enable-to-disable change.
	 */
	public void setDisabled(boolean disabled) {
		if (isDisabled() != disabled) {
			this.disabled = disabled;
		}
	}
	
	protected boolean isDisabled() {
		return disabled;
	}
	
	/**
	 * Executes delayed commands
	 */
	public void execute() {
		// by default - does nothing
	}

	/**
	 * Returns list of interactions
	 * @return collection of listeners
	 */
	public abstract Collection<InteractionListener> getListeners();

	/**
	 * Triggered when object starts tracking interactions
	 * @param pointer a pointer
	 * @param time event time
	 * @param x pointer x position
	 * @param y pointer y position
	 * @param pressed true if pointer is in pressed state
	 */
	public abstract void onInteractionTrack(Pointer pointer, double time, float x, float y, boolean pressed);

	/**
	 * Adds object for interaction detection
	 * @param object object which is added for interaction detection
	 */
	public abstract void registerListener(InteractionListener object);

	/**
	 * Removes all interaction objects
	 */
	public abstract void unregisterAll();

	/**
	 * Removes object for interaction detection
	 * @param object object which is removed from interaction detection
	 */
	public abstract void unregisterListener(InteractionListener object);
	
}
