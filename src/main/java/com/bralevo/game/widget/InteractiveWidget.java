/*
 * Turns pointer input on the widget into events for its handlers. While the widget is visible
 * through all its parents, validateRegistrations keeps it registered with the game's event
 * manager, which then calls the interaction and mouse callbacks below. A start records the first
 * point, fires a press and may start a repeating hold timer; moves add points; an end fires a
 * release and, unless a hold already ran, passes a copy of the points to each recognition strategy
 * and fires every non-null event they return. Hover changes fire over and out events, and a cancel
 * drops the points and timer without firing anything.
 */
package com.bralevo.game.widget;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.events.Event;
import com.bralevo.game.events.Handler;
import com.bralevo.game.events.SimpleEventBus;
import com.bralevo.game.events.interaction.ClickEvent;
import com.bralevo.game.events.interaction.ClickEventRecognitionStrategy;
import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.events.interaction.HasInteractionHandlers;
import com.bralevo.game.events.interaction.HoldHandler;
import com.bralevo.game.events.interaction.IEventRecognitionStrategy;
import com.bralevo.game.events.interaction.MouseOutEvent;
import com.bralevo.game.events.interaction.MouseOutHandler;
import com.bralevo.game.events.interaction.MouseOverEvent;
import com.bralevo.game.events.interaction.MouseOverHandler;
import com.bralevo.game.events.interaction.MouseWheelEvent;
import com.bralevo.game.events.interaction.MouseWheelHandler;
import com.bralevo.game.events.interaction.PressEvent;
import com.bralevo.game.events.interaction.PressHandler;
import com.bralevo.game.events.interaction.ReleaseEvent;
import com.bralevo.game.events.interaction.ReleaseHandler;
import com.bralevo.game.events.interaction.SwipeEventRecognitionStrategy;
import com.bralevo.game.events.interaction.SwipeHandler;
import com.bralevo.game.events.manager.InteractionEvent;
import com.bralevo.game.events.manager.InteractionListener;
import com.bralevo.game.events.manager.MouseListener;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.timer.Timer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pythagoras.f.IPoint;
import pythagoras.f.Point;

/**
 * A widget that takes part in interactions: while it is visible it is registered with the game's
 * event manager; an interaction that starts on it fires a press, its points are collected until
 * it ends, then a release and whatever the recognition strategies make of the points (a click, a
 * swipe) go to the handlers added to it.
 */
public abstract class InteractiveWidget extends Widget implements HasInteractionHandlers, InteractionListener, MouseListener {

	private Slice mask;

	/**
	 * Shared by every instance and unmodifiable; a subclass supplies other strategies by
	 * overriding getEventRecognitionStrategies.
	 */
	private static final List<IEventRecognitionStrategy> DEFAULT_STRATEGIES = Collections.unmodifiableList(
			Arrays.<IEventRecognitionStrategy>asList(new ClickEventRecognitionStrategy(), new SwipeEventRecognitionStrategy()));
	/**
	 * Delays that setDefaultHoldHandler passes on: the wait before the first hold run, then the
	 * interval between repeats.
	 */
	private static final int DEFAULT_HOLD_INITIAL_DELAY = 500;
	private static final int DEFAULT_HOLD_DELAY = 100;

	private final SimpleEventBus handlers = new SimpleEventBus();
	/**
	 * Points of the current interaction in arrival order, filled from start to end and emptied at
	 * end or cancel.
	 */
	private final List<IPoint> points = new ArrayList<IPoint>();
	/**
	 * Counts live click, press and release registrations; hasClickableHandlers reads it.
	 */
	private int clickableHandlers;
	private boolean propagative = false;
	private boolean passOver = false;
	private boolean registered = false;
	private boolean hovered = false;
	/**
	 * True from a start until the end or cancel; it gates moves and the hold timer's runs.
	 */
	private boolean interacting = false;
	/**
	 * Set once the hold handler runs in the current interaction, so the end skips recognition.
	 */
	private boolean holdFired = false;

	private HoldHandler holdHandler;
	private int holdInitialDelay;
	private int holdDelay;
	private Timer.Handle holdTimer;

	protected InteractiveWidget() {
		// Runs before subclass field initializers, so an override must cope with its own fields
		// still being null, as ParentWidget's does.
		validateRegistrations();
	}

	/** The strategies that turn the points of an interaction into events. */
	protected List<IEventRecognitionStrategy> getEventRecognitionStrategies() {
		return DEFAULT_STRATEGIES;
	}

	// ---- registration with the event manager

	@Override
	protected void validateRegistrations() {
		// isVisible(true) needs every ancestor visible and treats a detached non-root widget as
		// hidden, so attaching, detaching or hiding changes the registration.
		boolean shouldListen = isVisible(true);
		if (shouldListen && !registered) {
			GameContext.events().registerListener(this);
			registered = true;
		} else if (!shouldListen && registered) {
			GameContext.events().unregisterListener(this);
			registered = false;
			// The hold timer is stopped here too, since its runs only check interacting, which
			// stays true until an end or cancel arrives.
			cancelHold();
		}
	}

	/** Whether the widget listens to interactions now. */
	public boolean isInteractive() {
		return registered;
	}

	/** Whether a click, press, release or hold handler is added. */
	public boolean hasClickableHandlers() {
		// A hold handler counts even though it is kept outside the counter.
		return clickableHandlers > 0 || holdHandler != null;
	}

	// ---- handlers

	protected final <H extends Handler> HandlerRegistration addHandler(Class<H> type, H handler) {
		return handlers.addHandler(type, handler);
	}

	protected final <H extends Handler> void fireEvent(Event<H> event) {
		handlers.fireEvent(event);
	}

	private <H extends Handler> HandlerRegistration addClickable(Class<H> type, H handler) {
		final HandlerRegistration registration = addHandler(type, handler);
		// Example: adding a click and a press handler gives 2; removing the click registration
		// twice leaves 1, because the wrapper's removed flag lets only the first call decrement.
		clickableHandlers++;
		return new HandlerRegistration() {
			private boolean removed;

			@Override
			public void removeHandler() {
				registration.removeHandler();
				if (!removed) {
					removed = true;
					clickableHandlers--;
				}
			}
		};
	}

	@Override
	public HandlerRegistration addClickHandler(ClickHandler handler) {
		return addClickable(ClickHandler.class, handler);
	}

	@Override
	public HandlerRegistration addPressHandler(PressHandler handler) {
		return addClickable(PressHandler.class, handler);
	}

	@Override
	public HandlerRegistration addReleaseHandler(ReleaseHandler handler) {
		return addClickable(ReleaseHandler.class, handler);
	}

	@Override
	public HandlerRegistration addSwipeHandler(SwipeHandler handler) {
		// Swipe, wheel, over and out handlers do not make the widget count as clickable.
		return addHandler(SwipeHandler.class, handler);
	}

	@Override
	public HandlerRegistration addMouseWheelHandler(MouseWheelHandler handler) {
		return addHandler(MouseWheelHandler.class, handler);
	}

	@Override
	public HandlerRegistration addMouseOverHandler(MouseOverHandler handler) {
		return addHandler(MouseOverHandler.class, handler);
	}

	@Override
	public HandlerRegistration addMouseOutHandler(MouseOutHandler handler) {
		return addHandler(MouseOutHandler.class, handler);
	}

	@Override
	public void setHoldHandler(HoldHandler handler, int initialDelay) {
		// A single delay serves both as the wait before the first hold and as the interval between
		// repeats.
		setHoldHandler(handler, initialDelay, initialDelay);
	}

	@Override
	public void setHoldHandler(HoldHandler handler, int initialDelay, int holdDelay) {
		// Only stores the handler and delays; a timer already running keeps calling the handler
		// captured when its press began.
		this.holdHandler = handler;
		this.holdInitialDelay = initialDelay;
		this.holdDelay = holdDelay;
	}

	/** Holding the widget repeats its click. */
	@Override
	public void setDefaultHoldHandler() {
		setHoldHandler(new HoldHandler() {
			@Override
			public void onHold() {
				// Each hold run fires a click to this widget's click handlers, and holdFired then
				// keeps recognition from adding another click at release.
				fireEvent(new ClickEvent());
			}
		}, DEFAULT_HOLD_INITIAL_DELAY, DEFAULT_HOLD_DELAY);
	}

	@Override
	public void removeHoldHandler() {
		// The timer is cancelled before the handler is dropped, so no further runs occur.
		cancelHold();
		holdHandler = null;
	}

	private void cancelHold() {
		if (holdTimer != null) {
			holdTimer.cancel();
			holdTimer = null;
		}
	}

	// ---- PriorityElement

	@Override
	public int getPriority() {
		return priority();
	}

	@Override
	public boolean hitTest(InteractionEvent event) {
		return hitTest(event.point());
	}

	/** Whether the point (in scene coordinates) lies on the visible widget. */
	public boolean hitTest(IPoint point) {
		// Uses the clipped absolute rectangle when the widget clips, otherwise its full rectangle,
		// and fails while any ancestor is hidden.
		return isVisible(true) && absoluteRectangle().contains(point.x(), point.y());
	}

	@Override
	public boolean isPropagative() {
		return propagative;
	}

	@Override
	public void setPropagative(boolean flag) {
		this.propagative = flag;
	}

	// ---- InteractionListener

	@Override
	public void onInteractionStart(InteractionEvent event) {
		// The list is reset here, so points left from an earlier interaction never reach the
		// strategies.
		points.clear();
		points.add(new Point(event.point()));
		interacting = true;
		holdFired = false;
		fireEvent(new PressEvent());
		if (holdHandler != null) {
			// Copied to a final local so the runnable keeps this press's handler; any previous
			// timer is cancelled first so two never run at once.
			final HoldHandler hold = holdHandler;
			cancelHold();
			// Runs after holdInitialDelay and then every holdDelay raised to at least 1; for
			// example a holdDelay of 0 repeats every 1.
			holdTimer = GameContext.timer().atThenEvery(holdInitialDelay, Math.max(1, holdDelay), new Runnable() {
				@Override
				public void run() {
					// A run that comes after the end or cancel is ignored once interacting is
					// false.
					if (interacting) {
						holdFired = true;
						hold.onHold();
					}
				}
			});
		}
	}

	@Override
	public void onInteractionMove(InteractionEvent event) {
		// Moves after an end or cancel, or before any start, are dropped.
		if (interacting) {
			points.add(new Point(event.point()));
		}
	}

	@Override
	public void onInteractionEnd(InteractionEvent event) {
		// The timer is stopped first, so no hold can run between the release and recognition.
		cancelHold();
		points.add(new Point(event.point()));
		interacting = false;
		// Release fires even when a hold ran; only recognition is skipped.
		fireEvent(new ReleaseEvent());
		// Recognition works on a copy, and the shared list is already empty before any recognized
		// event's handler runs.
		List<IPoint> collected = new ArrayList<IPoint>(points);
		points.clear();
		if (holdFired) {
			// the hold already acted for this interaction
			return;
		}
		// Every strategy is asked, so one interaction can fire more than one event, in strategy
		// order: with the defaults, a click first and then a swipe.
		for (IEventRecognitionStrategy strategy : getEventRecognitionStrategies()) {
			Event<? extends Handler> recognized = strategy.execute(collected);
			if (recognized != null) {
				fireEvent(recognized);
			}
		}
	}

	@Override
	public void onInteractionCancel() {
		cancelHold();
		points.clear();
		interacting = false;
	}

	// ---- MouseListener

	@Override
	public boolean isPassOver() {
		return passOver;
	}

	@Override
	public void setPassOver(boolean passOver) {
		this.passOver = passOver;
	}

	@Override
	public void onMouseMove(InteractionEvent e, boolean isUpper) {
		// Example: a move on the widget with isUpper true sets hovered and fires over once; later
		// moves on it fire nothing; the first move with isUpper false or off the widget fires out.
		boolean over = isUpper && hitTest(e);
		if (over && !hovered) {
			hovered = true;
			mouseEntered(e);
		} else if (!over && hovered) {
			hovered = false;
			mouseExited(e);
		}
	}

	@Override
	public void onMouseWheel(WheelEvent event) {
		fireEvent(new MouseWheelEvent(event));
	}

	/** The pointer came over the widget. */
	protected void mouseEntered(InteractionEvent event) {
		fireEvent(new MouseOverEvent());
	}

	/** The pointer left the widget. */
	protected void mouseExited(InteractionEvent event) {
		fireEvent(new MouseOutEvent());
	}

	/** The slice whose shape the JMM gives as this widget's touch mask, or null. */
	public Slice getMask() {
		return mask;
	}

	public void setMask(Slice mask) {
		this.mask = mask;
	}
}
