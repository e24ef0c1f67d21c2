package com.bralevo.ngm.uicore.events.manager;

import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;
import com.bralevo.ngm.uicore.events.interaction.Pointer;
import com.bralevo.ngm.uicore.events.keyboard.KeyEvent;

import java.util.Comparator;

/**
 * Listeners are served highest priority first. A non-propagative listener that passes hitTest
 * stops delivery to every listener below it.
 */
public interface InteractionListener extends InteractionHandler {

	/**
	 * Provides number to sort interaction objects in the correct order. Higher
	 * number - higher priority for interact with the user. Objects with higher
	 * priority must receive interaction events before objects with less
	 * priority.
	 *
	 * @return event priority
	 */
	int getPriority();

	/**
	 * Checks if this object can receive interaction event
	 *
	 * @param event interaction event
	 * @return true if hit test success
	 */
	boolean hitTest(InteractionEvent event);

	/**
	 * Use it to indicate if object should receive events immediately or can be delayed.
	 * @return true if element cannot be delayed
	 */
	boolean isImpatient();

	/**
	 * Widget-filter with STRICT interaction-tracking mode
	 * @return true if it is tracked.
	 */
	boolean isInteractionTrackable();

	/**
	 * Widget-filter with keyboard-tracking mode
	 * @return true if it is keyboard should be tracked.
	 */
	boolean isKeyboardTrackable();

	/**
	 * Provides information for interaction objects which should pass interaction test to targets queue after invocation of this method. True - interaction will be passed, false - this other recipients of interaction won't receive it.
	 *
	 * @return true if interaction should be propagated, false otherwise
	 */
	boolean isPropagative();

	/**
	 * Triggered on pointer tracking
	 *
	 * @param pointer active pointer
	 * @param time event time
	 * @param x pointer x position
	 * @param y pointer y position
	 * @param pressed true if pointer is in pressed state
	 */
	void onInteractionTrack(Pointer pointer, double time, float x, float y, boolean pressed);
	
    /**
     * Sorts ahead of every other listener, passes every hit test and never propagates. While it is
     * registered, nothing with a lower priority receives start or custom events.
     */
    class Block extends Stub {

        @Override
        public int getPriority() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean hitTest(InteractionEvent event) {
            return true;
        }

        @Override
        public boolean isPropagative() {
            return false;
        }
    }

    /**
     * Equals Integer.MAX_VALUE - 255, so a Block still sorts before it.
     */
    final static int TOP_INTERACTION_PRIORITY = 2147483392;

    /**
     * Sorts in descending order, so higher priority comes first. It compares rather than
     * subtracts, because p2 - p1 would overflow for Integer.MAX_VALUE against a negative priority.
     * Equal priorities tie, and PriorityQueue gives ties no fixed order.
     */
    final static Comparator<InteractionListener> PRIORITY_COMPARATOR = new Comparator<InteractionListener>() {
        @Override
        public int compare(InteractionListener l1, InteractionListener l2) {
            int p1 = l1.getPriority();
            int p2 = l2.getPriority();
            return p1 < p2 ? 1 : p1 == p2 ? 0 : -1;
        }
    };

	/**
	 * Defaults are: priority 0, every hit test passes, always propagative, not impatient, not
	 * tracked for pointer or keyboard, and every handler does nothing.
	 */
	class Stub implements InteractionListener {

		@Override
		public int getPriority() {
			return 0;
		}

		@Override
		public boolean hitTest(InteractionEvent event) {
			return true;
		}

		@Override
		public boolean isKeyboardTrackable() {
			return false;
		}

		@Override
		public boolean isPropagative() {
			return true;
		}

		@Override
		public boolean isImpatient() {
			return false;
		}

		@Override
		public boolean isInteractionTrackable() {
			return false;
		}

		@Override
		public void onInteractionCancel() {

		}

		@Override
		public void onInteractionEnd(InteractionEvent event) {
		}

		@Override
		public void onInteractionMove(InteractionEvent event) {
		}

		@Override
		public void onInteractionStart(InteractionEvent event) {
		}

		@Override
		public void onInteractionCustomEvent(InteractionEvent event) {
		}

		@Override
		public void onInteractionKey(KeyEvent key) {
		}

		@Override
		public void onInteractionTrack(Pointer pointer, double time, float x, float y, boolean pressed) {
		}
	}

	/**
	 * A listener that follows the pointer wherever it is (tracking), taking no interactions.
	 */
	class PointerTracker extends Stub {
		@Override
		public boolean hitTest(InteractionEvent event) {
			return false;
		}

		@Override
		public boolean isInteractionTrackable() {
			return true;
		}
	}
}
