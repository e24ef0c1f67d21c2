/*
 * Callbacks for one interaction: a start, then moves, then an end or a cancel; all but start may
 * throw.
 */
package com.bralevo.game.events.manager;

/**
 * Listens to interaction events on the display.
 */
public interface InteractionListener extends PriorityElement {
	void onInteractionCancel() throws Exception;
	void onInteractionEnd(InteractionEvent event) throws Exception;
	void onInteractionMove(InteractionEvent event) throws Exception;
	void onInteractionStart(InteractionEvent event);
}
