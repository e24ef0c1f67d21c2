/*
 * Base for pointer event managers. It keeps a set of registered InteractionListeners and routes
 * start, move, end and cancel calls to a target list chosen when each interaction starts. At
 * start, the event is shifted by static global offsets, listeners whose hitTest passes are ordered
 * by descending priority, and targets are taken until the first one that is not propagative. End
 * and cancel always clear the targets and the in-progress flag; start and move clear them only
 * when an exception occurs. Calling move, end or cancel without a prior start raises an
 * IllegalStateException, which is logged and swallowed.
 */
package com.bralevo.game.events.manager;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.IWidget;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;

import playn.core.PlayN;

public abstract class AbstractEventManager implements EventManager {
	private static final Log logger = Logger.getLogger(AbstractEventManager.class);
	/**
	 * Static, so the offsets are shared by every manager instance; correctPosition subtracts them
	 * from event coordinates.
	 */
	private static float OFFSET_X = 0;
	private static float OFFSET_Y = 0;
	/**
	 * True from a start until the next end or cancel, or until an exception in start or move
	 * resets it.
	 */
	private boolean onInteraction;
	/**
	 * A HashSet, so duplicate registrations are ignored and iteration order is unspecified,
	 * leaving priority as the only ordering.
	 */
	protected final Set<InteractionListener> registrations = new HashSet<>();
	/**
	 * Listeners chosen at start for the current interaction, in notification order; reset empties
	 * it.
	 */
	private final List<InteractionListener> targets = new ArrayList<>();
	/**
	 * Scratch queue used only inside processingNotificationQueue; PriorityComparator makes
	 * remove() return the highest priority first.
	 */
	private final Queue<PriorityWrapper<InteractionListener>> notificationQueue =
		new PriorityQueue<>(
			/* initial capacity is default = 11 */
			11,
			new PriorityComparator()
		);

	/**
	 * Pairs an element with the priority given at construction, so the queue orders by that
	 * captured value.
	 */
	protected static class PriorityWrapper<T extends PriorityElement> implements IPriority<PriorityElement> {
		private final T element;
		private final int priority;

		protected PriorityWrapper(final T listener, final int prior) {
			element = listener;
			priority = prior;
		}

		@Override
		public int getPriority() {
			return priority;
		}

		@Override
		public T getElement() {
			return element;
		}
	}

	/**
	 * Widget version of PriorityWrapper. Equality compares widgets by reference, the hash comes
	 * from the widget, and priority is ignored by both.
	 */
	protected static class PriorityElementWrapper<T extends IWidget> implements IPriority<IWidget> {
		private final T element;
		private final int priority;

		protected PriorityElementWrapper(final T elem, final int prior) {
			element = elem;
			priority = prior;
		}

		@Override
		public int getPriority() {
			return priority;
		}

		@Override
		public T getElement() {
			return element;
		}

		@Override
		public String toString() {
			return "PriorityWrapper=[widget=" + element.toString() + " , priority=" + priority + " ]";
		}

		@Override
		public int hashCode() {
			return element.hashCode();
		}

		@Override
		public boolean equals(final Object obj) {
			// Two wrappers of the same widget instance with different priorities are equal.
			return (obj != null && obj instanceof PriorityElementWrapper ? element == ((PriorityElementWrapper<?>) obj).element
				: false);
		}

	}

	protected interface IPriority<T> {
		int getPriority();

		T getElement();
	}

	/**
	 * Orders higher priority first: priorities 5, 1 and 9 leave the queue as 9, 5, 1. Equal
	 * priorities compare as 0, so their relative order is unspecified.
	 */
	protected final static class PriorityComparator implements Comparator<IPriority<?>> {
		@Override
		public int compare(final IPriority<?> a, final IPriority<?> b) {
			// Uses explicit comparisons rather than subtraction, so Integer.MAX_VALUE against a
			// negative priority cannot overflow.
			return (a.getPriority() > b.getPriority() ? -1
				: a.getPriority() < b.getPriority() ? 1
					: 0);
		}
	}

	/**
	 * Turns off PlayN pointer, mouse and touch input. Any subclass overrides of enableMouse and
	 * enableTouch run here, before the subclass's own fields are initialized.
	 */
	protected AbstractEventManager() {
		enablePointer(false);
		enableMouse(false);
		enableTouch(false);
	}

	/**
	 * Reads the PlayN graphics scale factor on every call; nothing is cached here.
	 */
	public static float getGlobalScaling() {
		return PlayN.graphics()
				.scaleFactor();
	}

	public static float getGlobalOffsetX() {
		return OFFSET_X;
	}
	
	public static float getGlobalOffsetY() {
		return OFFSET_Y;
	}	

	/**
	 * Delegates to the game context essentials and stores nothing in this class.
	 */
	@Deprecated
	public static void setScaleFactor(final float scale) {
		GameContext.essentials().setScaleFactor(scale);
	}

	/**
	 * This event manager changes position of global interaction event or disable event if this is occurred into a negative
	 * area.
	 * 
	 * @param offsetX - not negative
	 * @param offsetY - not negative
	 */
	public static void setOffsets(final float offsetX, final float offsetY) {
		// No sign check is made here; correctPosition rejects any event that lands below zero
		// after subtraction.
		OFFSET_X = offsetX;
		OFFSET_Y = offsetY;
		logger.debug(
			"You have setting up negative offsets : [ " + OFFSET_X + " x " + OFFSET_Y + " ] .");
	}

	@Override
	public final void registerListener(final InteractionListener l) {
		registrations.add(l);
	}

	@Override
	public final void unregisterAll() {
		registrations.clear();
	}

	@Override
	public final void unregisterListener(final InteractionListener l) {
		registrations.remove(l);
	}

	/**
	 * Notifies each current target of cancellation. The finally block clears targets and the flag
	 * even when no interaction was running and the state error was swallowed.
	 */
	protected final void onInteractionCancel() {
		try {
			if (!onInteraction) {
				logger.error("Can't end the interaction as it never has started.");
				throw new IllegalStateException(
					"Can't end the interaction as it never has started.");
			}
			for (int i = 0, size=targets.size(); i < size; ++i) {
				targets.get(i).onInteractionCancel();
			}
		} catch (final Exception e) {
			logger.warn("Occurred an exception during execute cancel event!", e);
		} finally {
			reset(false);
		}
	}

	/**
	 * Same flow as cancel but with the offset-corrected event. A null correction returns early,
	 * and finally still resets.
	 */
	protected final void onInteractionEnd(final InteractionEvent event) {
		try {
			if (!onInteraction) {
				logger.error("Can't end the interaction as it never has started.");
				throw new IllegalStateException(
					"Can't end the interaction as it never has started.");
			}
			final InteractionEvent correctedEvent = correctPosition(event);
			if (correctedEvent == null) {
				logger.warn("Event is NULL!");
				return;
			}
			for (int i = 0, size=targets.size(); i < size; ++i) {
				targets.get(i).onInteractionEnd(correctedEvent);
			}
		} catch (final Exception e) {
			logger.warn("Occurred an exception during execute end event!", e);
		} finally {
			reset(false);
		}
	}

	/**
	 * Unlike end and cancel, state is kept on success so later moves reach the same targets; only
	 * an exception clears the targets and the flag.
	 */
	protected final void onInteractionMove(final InteractionEvent event) {
		try {

			if (!onInteraction) {
				logger.error("Can't move the interaction as it never has started.");
				throw new IllegalStateException(
					"Can't move the interaction as it never has started.");
			}

			final InteractionEvent correctedEvent = correctPosition(event);
			if (correctedEvent == null) {
				logger.warn("Event is NULL!");
				return;
			}
			for (int i = 0, size=targets.size(); i < size; ++i) {
				targets.get(i).onInteractionMove(correctedEvent);
			}

		} catch (final Exception e) {
			logger.warn("Occurred an exception during execute move event!", e);
			reset(false);
		}
	}

	/**
	 * The flag is set before correction, so a start that lands in the rejected offset area leaves
	 * an interaction open with no targets. The following end or cancel then closes it without
	 * error.
	 */
	protected final void onInteractionStart(final InteractionEvent event) {
		try {
			if (onInteraction) {
				logger.error("Can't start the new interaction as previous is not finished.");
				throw new IllegalStateException(
					"Can't start the new interaction as previous is not finished.");
			}
			onInteraction = true;
			final InteractionEvent correctedEvent = correctPosition(event);
			if (correctedEvent == null) {
				logger.warn("Event is NULL!");
				return;
			}
			// Targets are chosen only here, once per interaction, and move, end and cancel reuse
			// the same list.
			processingNotificationQueue(correctedEvent);
			for (int i = 0, size=targets.size(); i < size; ++i) {
				targets.get(i).onInteractionStart(correctedEvent);
			}
		} catch (final Exception e) {
			logger.warn("Occurred an exception during execute start event!", e);
			reset(false);
		}
	}

	/**
	 * Example: hit listeners A (priority 5, propagative), B (9, not propagative) and C (1) give
	 * targets [B]. If B were propagative, the targets would be [B, A, C].
	 */
	private void processingNotificationQueue(final InteractionEvent source) {
		for (final InteractionListener element : registrations) {
			// hitTest receives the offset-corrected event, not the raw one.
			if (element.hitTest(source)) {
				notificationQueue
					.add(new PriorityWrapper<InteractionListener>(element, element.getPriority()));
			}
		}
		while (!notificationQueue.isEmpty()) {
			final InteractionListener target = notificationQueue.remove().getElement();
			targets.add(target);
			if (!target.isPropagative()) {
				notificationQueue.clear();
			}
		}
	}

	@Override
	public final int amountOfRegisteredListeners() {
		return registrations.size();
	}

	@Override
	public final String showAllRegisteredListeners() {
		return registrations.toString();
	}

	/**
	 * Passing true would clear only the targets and keep the flag; every call in this class passes
	 * false.
	 */
	private void reset(final boolean denyResetInteraction) {
		targets.clear();
		if (!denyResetInteraction) {
			onInteraction = false;
		}
	}

	/**
	 * Example: offsets (20, 10) turn a point (25, 5) into (5, -5), which is rejected with null.
	 * With both offsets zero, the original event object is returned unchanged.
	 */
	private static InteractionEvent correctPosition(final InteractionEvent original) {
		if (OFFSET_X == 0 && OFFSET_Y == 0) {
			return original;
		}
		final InteractionEvent correctedEvent = new InteractionEvent(original.x() - OFFSET_X,
			original.y() - OFFSET_Y, original.time());
		if (correctedEvent.x() < 0 || correctedEvent.y() < 0) {
			logger.debug("event occurred into unhandeling area.");
			return null;
		}

		return correctedEvent;
	}

	protected void enableTouch(final boolean flag) {
		PlayN.touch().setEnabled(flag);
	}

	@Deprecated
	protected void enableMouse(final boolean flag) {
		PlayN.mouse().setEnabled(flag);
	}

	private void enablePointer(final boolean flag) {
		PlayN.pointer().setEnabled(flag);
	}

	@Override
	public String toString() {
		return "EventManager=[amount of registared elements = " + registrations.size()
			+ " , Offset X = " + OFFSET_X + " , Offset Y = " + OFFSET_Y + " ]";
	}
}
