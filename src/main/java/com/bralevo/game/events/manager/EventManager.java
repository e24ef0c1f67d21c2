/*
 * Contract for managers that register InteractionListeners, report their input type, and expose a
 * listener count and a printable listing.
 */
package com.bralevo.game.events.manager;

public interface EventManager {

	void registerListener(final InteractionListener l);

	void unregisterAll();

	void unregisterListener(final InteractionListener l);

	EventManagerType type();

	int amountOfRegisteredListeners();

	String showAllRegisteredListeners();
}
