/*
 * Holds static event infrastructure: an EventBus for application events and a StackedEventManager
 * wrapping a RealEventManager. The manager is passed to the pointer and keyboard that the HID
 * creates. init must run before reset, tick or the manager and device accessors, since they
 * dereference these fields. tick() hands control to manager.execute(). When the autotest flag is
 * active, the same manager is also handed to AutotestApi.
 */
package com.bralevo.ngm.uicore.project;

import com.bralevo.ngm.uicore.autotest.AutotestApi;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Transform2D;
import com.bralevo.ngm.uicore.events.Event;
import com.bralevo.ngm.uicore.events.EventBus;
import com.bralevo.ngm.uicore.events.manager.EventManager;
import com.bralevo.ngm.uicore.events.manager.InteractionListener;
import com.bralevo.ngm.uicore.events.manager.RealEventManager;
import com.bralevo.ngm.uicore.events.manager.StackedEventManager;
import com.bralevo.ngm.uicore.events.manager.keyboard.Keyboard;
import com.bralevo.ngm.uicore.events.manager.pointers.AbstractPointer;
import com.bralevo.ngm.uicore.platform.device.features.HID;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;

public final class Events {
	
	private static EventBus bus;

	private static Keyboard keyboard;
	private static AbstractPointer pointer;

	/**
	 * Created once and only returned by the deprecated getter; nothing in this class changes it.
	 */
	private static Transform2D transform = new Transform2D();

	private static EventManager manager;

	private Events() {
	}
	
	public static void init(HID hid) {
		bus = new EventBus();
		EventManager realMgr = new RealEventManager();
		manager = new StackedEventManager(realMgr);

		// Both devices are given the stacked manager, not the real one.
		pointer = hid.createPointer(manager);
		keyboard = hid.createKeyboard(manager);

		if (Flag.AUTOTEST.isActive()) {
			AutotestApi.setEventManager(manager);
		}
	}

	static void reset() {
		// The same pointer and keyboard objects stay in their fields after being unregistered.
		keyboard.unregister();
		pointer.unregister();

		// A new bus drops every handler added through addHandler before the reset.
		bus = new EventBus();
		manager.unregisterAll();
	}
	
	static void tick() {
		manager.execute();
	}

	// ---

	public static void fire(Event event) {
		bus.fireEvent(event);
	}
	
	public static <T extends Event> HandlerRegistration addHandler(Class<T> type, Handler<T> handler) {
		return bus.addHandler(type, handler);
	}

	public static AbstractPointer getPointer() {
		return pointer;
	}

	public static IPoint2D getLastEventPoint() {
		return getPointer().getLastEventPoint();
	}
	
	public static Keyboard getKeyboard() {
		return keyboard;
	}
	
	// ---
	
	/**
	 * Global disable of all interactions
	 */
	public static void setInteractionsDisabled(boolean disabled) {
		// Forwards to the stacked manager that the pointer and keyboard were created with.
		manager.setDisabled(disabled);
	}
	
	public static void registerListener(InteractionListener listener) {
		manager.registerListener(listener);
	}

	public static void unregisterListener(InteractionListener listener) {
		manager.unregisterListener(listener);
	}
	
	// ---
	
	public static EventBus getEventBus() {
		return bus;
	}

	public static EventManager getEventManager() {
		return manager;
	}
	
	// --- DEPRECATED ---

	@Deprecated
	public static Transform2D getTransform() {
		return transform;
	}

}
