/*
 * Dispatches interaction, track, key and custom events directly to registered listeners, with no
 * delaying. At interaction start, processNotificationQueue picks the targets: listeners that pass
 * hitTest, taken in descending priority up to and including the first non-propagative one. Move,
 * end and cancel then go only to that fixed list until end or cancel clears it. Tracking, keys and
 * custom events choose their recipients anew on each call, using the priority queues as scratch
 * space. Custom events are routed by exact event class to a recognizer.
 */
package com.bralevo.ngm.uicore.events.manager;

import com.bralevo.ngm.uicore.common.Cursor;
import com.bralevo.ngm.uicore.events.interaction.HoverEvent;
import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;
import com.bralevo.ngm.uicore.events.interaction.MouseFocusEvent;
import com.bralevo.ngm.uicore.events.interaction.MoveEvent;
import com.bralevo.ngm.uicore.events.interaction.Pointer;
import com.bralevo.ngm.uicore.events.interaction.ScrollEvent;
import com.bralevo.ngm.uicore.events.keyboard.KeyEvent;
import com.bralevo.ngm.uicore.platform.device.Display;
import com.bralevo.ngm.uicore.project.Device;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.utils.collections.IdentityHashSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;

public class RealEventManager extends EventManager {

    /**
     * Own flag, read and written only through the two overrides below.
     */
    private boolean disabled;
    
    @Override
	public void setDisabled(boolean disabled) {
		if (isDisabled() != disabled) {
			// Disabling during an interaction cancels it, so the current targets get
			// onInteractionCancel and the next start begins with no targets; enabling changes
			// nothing else.
			if (disabled) {// enabled -> disabled
				if (onInteraction) {
					onInteractionCancel();
					onInteraction = false;
				}
			}
    		this.disabled = disabled;
		}
	}
    
    @Override
    protected boolean isDisabled() {
    	return disabled;
    }
    
    /**
     * True from onInteractionStart until onInteractionEnd or onInteractionCancel; move, end and
     * pressed tracking are dropped while it is false.
     */
    private boolean onInteraction;
    private final Set<InteractionListener> registrations;
    /**
     * Recipients of the current interaction in descending priority, filled once at start and kept
     * until end or cancel.
     */
    private final List<InteractionListener> targets;
	private final Map<Class, EventRecognizer> eventRecognizers = new HashMap<Class, EventRecognizer>();
    /**
     * Scratch queues ordered by PRIORITY_COMPARATOR, which puts higher priority first; every
     * method that fills one leaves it empty before returning.
     */
    private final Queue<InteractionListener> notificationQueue;
    private final Queue<InteractionListener> trackTargets;
    private final Queue<InteractionListener> keyTargets;

    public RealEventManager() {
        registrations = new IdentityHashSet<InteractionListener>();
        targets = new ArrayList<InteractionListener>();
        // 20 is only the initial capacity; listeners with equal priority come out in no defined
        // order.
        notificationQueue = new PriorityQueue<InteractionListener>(20, InteractionListener.PRIORITY_COMPARATOR);
        trackTargets = new PriorityQueue<InteractionListener>(20, InteractionListener.PRIORITY_COMPARATOR);
        keyTargets = new PriorityQueue<InteractionListener>(20, InteractionListener.PRIORITY_COMPARATOR);
		// Only these two custom event classes get a recognizer; any other custom event is dropped.
		this.eventRecognizers.put(ScrollEvent.class, new ScrollRecognizer());
		this.eventRecognizers.put(MouseFocusEvent.class, new MouseFocusRecognizer());
    }

    @Override
    public final Collection<InteractionListener> getListeners() {
        // Returns the field itself, so callers see later registrations and removals.
        return registrations;
    }

    public final boolean hasListeners() {
        return !getListeners().isEmpty();
    }

    @Override
    public final void registerListener(InteractionListener object) {
        // Affects only the next selection; a listener added mid-interaction joins no targets until
        // the next start, and a removed one keeps receiving move, end and cancel for the current
        // interaction.
        registrations.add(object);
    }

    @Override
    public final void unregisterListener(InteractionListener element) {
        registrations.remove(element);
    }

    public final void unregisterAll() {
        registrations.clear();
        targets.clear();
        keyTargets.clear();
        trackTargets.clear();
        notificationQueue.clear();
        // The recognizers go too, and the map is filled only in the constructor, so from here on
        // every custom event is dropped.
        eventRecognizers.clear();
    }

    @Override
    public final void onInteractionStart(InteractionEvent event) {
    	if(logger.isTraceable("events.mgr")) {
    		logger.trace("events.mgr", "Interaction started by " + event);
    	}
        // A second start without end or cancel first cancels the old targets, so they are not left
        // waiting for an end.
        if (onInteraction) {
            logger.warn("Previous interaction wasn't finished. Force cancel. " + event);
            onInteractionCancel();
        }

        onInteraction = true;
        // Targets are fixed before any of them gets the start call.
        processNotificationQueue(event, targets);
        Stage.requestFocus(null);
        for(int i=0, targetsSize = targets.size(); i < targetsSize; i++) {
			final InteractionListener target = targets.get(i);
			target.onInteractionStart(event);
        }
    }

    @Override
    public final void onInteractionMove(InteractionEvent event) {
        if (!onInteraction) {
            logger.warn("Can't proceed move interaction without start interaction call. Skip.");
            return;
        }
        for(int i=0, targetsSize = targets.size(); i < targetsSize; i++) {
			final InteractionListener target = targets.get(i);
			target.onInteractionMove(event);
        }
    }

    @Override
    public final void onInteractionEnd(InteractionEvent event) {
		if (logger.isTraceable("events.mgr")) {
			logger.trace("events.mgr", "Interaction finished by " + event);
		}
    	if (!onInteraction) {
    		logger.warn("Can't proceed end interaction without start interaction call. Skip.");
    		return;
    	}
        for(int i=0, targetsSize = targets.size(); i < targetsSize; i++) {
			final InteractionListener target = targets.get(i);
			target.onInteractionEnd(event);
        }
        // Cleared after all end calls, so the next start selects afresh.
        targets.clear();
        onInteraction = false;
    }

    @Override
    public final void onInteractionCancel() {
		if (logger.isTraceable("events.mgr")) {
			logger.trace("events.mgr", "Interaction cancelled");
		}
    	// Outside an interaction only the trace runs, so a second cancel has no further effect.
    	if (onInteraction) {
            for(int i=0, targetsSize = targets.size(); i < targetsSize; i++) {
    		    final InteractionListener target = targets.get(i);
    		    target.onInteractionCancel();
    	    }
    	    targets.clear();
    	    onInteraction = false;
    	}
    }

    @Override
    public void onInteractionTrack(Pointer pointer, double time, float x, float y, boolean pressed) {
		// Recipients are chosen from all listeners on every call, whether or not an interaction is
		// running.
		final Collection<InteractionListener> listeners = getListeners();
		if (!listeners.isEmpty()) {
			for (InteractionListener listener : listeners) {
				if (listener.isInteractionTrackable()) {
					trackTargets.add(listener);
				} else if(listener instanceof Widget) {
					Widget w = (Widget)listener;
					if(w.isHovered() || ((w.getCursor() != null || !w.isPropagative()) && w.hitTest(x,y))) {
						trackTargets.add(listener);
					}
				}
			}
			Cursor c = null;
			// Becomes true once a non-propagative widget under the pointer has been handled;
			// everything after it in priority order is then treated as covered.
			boolean propagativeProceed = false;
			while (!trackTargets.isEmpty()) {
				InteractionListener top = trackTargets.remove();
				if(!propagativeProceed) {
					// The blocking widget itself still gets this call, because the flag is set
					// only after it.
					top.onInteractionTrack(pointer, time, x, y, pressed);
				}
				if(top instanceof Widget) {
					Widget wtop = (Widget)top;
					boolean ht = wtop.hitTest(x,y);
					Cursor cw = wtop.getCursor();
					if(cw != null) {
						// Only the first hit widget with a cursor, before the block, sets it: with
						// A (priority 10, cursor, hit) and B (priority 5, cursor, hit), A's cursor
						// is shown.
						if(!propagativeProceed && ht && c == null) {
							c = cw;
						}
					}
					// Covered widgets that are still hovered get a hover exit and then a track
					// call, even though the call above skipped them.
					if(wtop.isHovered() && propagativeProceed) {
						wtop.requestHover(HoverEvent.Type.EXIT);
						wtop.onInteractionTrack(pointer, time, x, y, pressed);
					}
					if(!wtop.isPropagative() && ht) {
						propagativeProceed = true;
					}
				}
			}
			// The cursor is set on every call that has listeners, falling back to Cursor.DEFAULT;
			// with no listeners the display cursor is left as it was.
			Display display = Device.getDisplay();
			if(c == null) {
				c = Cursor.DEFAULT;
			}
			display.setCursor(c);
			trackTargets.clear();
		}
		// A pressed track also becomes a fresh MoveEvent for the interaction's targets.
		if (pressed) {
			if (!onInteraction) {
				logger.warn("Can't proceed move interaction without start interaction call. Skip.");
				return;
			}
            if(!targets.isEmpty()) {
                InteractionEvent event = new MoveEvent(this, time, pointer, x, y);
				for (int i = 0, targetsSize = targets.size(); i < targetsSize; i++) {
					InteractionListener target = targets.get(i);
					target.onInteractionMove(event);
				}
            }
		}
    }

	/**
	 * The key is offered to keyboard-trackable listeners until one consumes it. The queue is
	 * drained in priority order, and the clear drops listeners left in it by the break.
	 */
	@Override
	public void onInteractionKey(KeyEvent key) {
		final Collection<InteractionListener> listeners = getListeners();
		if (!listeners.isEmpty()) {
			// Only isKeyboardTrackable decides recipients; hitTest, onInteraction and propagation
			// play no part.
			for (InteractionListener listener : listeners) {
				if (listener.isKeyboardTrackable()) {
					keyTargets.add(listener);
				}
			}
			if(!keyTargets.isEmpty()) {
				while (!keyTargets.isEmpty()) {
					InteractionListener target = keyTargets.remove();
					target.onInteractionKey(key);
					if (key.isConsumed()) break; // the will is done!
				}
				keyTargets.clear();
			}
		}
	}

	/**
	 * Appends to the given list without clearing it, so each caller clears its list after use.
	 * Example: hit listeners A (priority 10, propagative), B (5, not propagative) and C (1) give
	 * [A, B], and C is dropped by the final clear. If no listener is hit, the list gets nothing.
	 */
	private void processNotificationQueue(InteractionEvent event, List<InteractionListener> targets) {
        Collection<InteractionListener> listeners = getListeners();

        if (!listeners.isEmpty()) {
            for (InteractionListener listener : listeners) {
                if (listener.hitTest(event)) {
                    notificationQueue.add(listener);
                }
            }
        }
        while (!notificationQueue.isEmpty()) {
            InteractionListener target = notificationQueue.remove();
            targets.add(target);
            // A non-propagative listener is itself added before the loop stops.
            if (!target.isPropagative()) break;
        }
        notificationQueue.clear();
    }

	@Override
	public void onInteractionCustomEvent(InteractionEvent event) {
		// Lookup uses the exact runtime class, so an event whose class only extends a registered
		// one finds no recognizer.
		EventRecognizer eventRecognizer = eventRecognizers.get(event.getClass());
		if (eventRecognizer != null) {
			eventRecognizer.run(event);
			// Clearing the recognizer's own list keeps each custom event's selection independent
			// of the one before.
			eventRecognizer.clear();
		}
	}

	/**
	 * Keeps its own target list, so custom events never touch the targets of a running
	 * interaction; selection works as at interaction start.
	 */
	class MouseFocusRecognizer implements EventRecognizer {

		List<InteractionListener> targets = new ArrayList<>();
		
		@Override
		public void run(InteractionEvent event) {
			processNotificationQueue(event, targets);
			for (InteractionListener target : targets) {
				target.onInteractionCustomEvent(event);
			}
		}

		@Override
		public void clear() {
			targets.clear();
		}

	}

	/**
	 * Same selection and dispatch as MouseFocusRecognizer, with a separate target list.
	 */
	class ScrollRecognizer implements EventRecognizer {

		List<InteractionListener> targets = new ArrayList<>();

		@Override
		public void run(InteractionEvent event) {
			processNotificationQueue(event, targets);
			for (InteractionListener target : targets) {
				target.onInteractionCustomEvent(event);
			}
		}

		@Override
		public void clear() {
			targets.clear();
		}
	}
}
