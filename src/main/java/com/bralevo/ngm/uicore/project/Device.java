/*
 * A static facade over one DeviceHandler set by init. Each accessor forwards to it, so calling any
 * of them before init throws NullPointerException, and a second init replaces the handler for all
 * later calls.
 */
package com.bralevo.ngm.uicore.project;

import com.bralevo.ngm.uicore.platform.device.Container;
import com.bralevo.ngm.uicore.platform.device.DeviceHandler;
import com.bralevo.ngm.uicore.platform.device.DeviceInfo;
import com.bralevo.ngm.uicore.platform.device.Display;
import com.bralevo.ngm.uicore.platform.device.Feature;

public final class Device {
	
	private static DeviceHandler handler;

	public static void init(DeviceHandler handler) {
		Device.handler = handler;
	}
	
	public static DeviceHandler getHandler() {
		return handler;
	}

	// ---

	public static boolean isMobile() {
		return getHandler().getInfo().isMobile();
	}

	// ---

	public static boolean hasFeature(Class<? extends Feature> feature) {
		// A null result from getFeature counts as the feature being absent.
		return getFeature(feature) != null;
	}

	public static <T extends Feature> T getFeature(Class<T> feature) {
		return getHandler().getFeature(feature);
	}


	public static <T extends Feature> void registerFeature(Class<T> type, T feature) {
		getHandler().registerFeature(type, feature);
	}

	public static DeviceInfo getInfo() {
		return getHandler().getInfo();
	}
	
	public static void alert(String message) {
		getHandler().alert(message);
	}
	
	/**
	 * @param message
	 * @return typed dialog message
	 */
	public static String prompt(String message) {
		return getHandler().prompt(message);
	}

	@SuppressWarnings("unchecked")
	public static <T extends Display> T getDisplay() {
		// Unchecked cast: the caller's T is not checked against the handler's display.
		return (T) getHandler().getDisplay();
	}
	
	public static Container getContainer() {
		return getHandler().getContainer();
	}
	
	// ---

	public static Container.Browser getBrowser() {
		return getHandler().getBrowser();
	}


}
