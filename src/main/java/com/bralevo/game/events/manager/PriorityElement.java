package com.bralevo.game.events.manager;

/**
 * Element with a priority that takes part in hit testing
 * and event propagation.
 */
public interface PriorityElement {
	/**
	 * getPriority orders the notifications, and hitTest decides whether the element lies under an
	 * event.
	 */
	int getPriority();
	boolean hitTest(InteractionEvent event);
	boolean isPropagative();
	
}
