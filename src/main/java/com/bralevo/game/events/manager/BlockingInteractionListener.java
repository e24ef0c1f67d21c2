/*
 * Listener that accepts every hitTest, ignores all callbacks and reports Integer.MAX_VALUE
 * priority with no propagation. In AbstractEventManager it therefore outranks lower-priority
 * listeners and keeps them from becoming targets.
 */
package com.bralevo.game.events.manager;

public class BlockingInteractionListener implements InteractionListener {

	@Override
	public boolean hitTest(final InteractionEvent event) {
		return true;
	}

	@Override
	public void onInteractionStart(final InteractionEvent event) {

	}

	@Override
	public void onInteractionMove(final InteractionEvent event) {

	}

	@Override
	public void onInteractionEnd(final InteractionEvent event) {
	}

	@Override
	public void onInteractionCancel() {

	}

	@Override
	public boolean isPropagative() {
		return false;
	}

	@Override
	public int getPriority() {
		return Integer.MAX_VALUE;
	}

}
