/*
 * Builds the ordered array of resource names to load: base names, then device-class and OS
 * variants made by inserting a suffix before a name's last dot, then the localized and branded
 * names LocalizationUtils derives from the list so far. Config names are then moved to the front,
 * and extra media names are appended when the device lacks MP3 support. Setters only store inputs;
 * getJmmNames reads them, clears and refills one shared working list, and returns a new array
 * copied from it. With no device, the device, OS and media steps add nothing.
 */
package com.bralevo.ngm.game.common.core.utils;

import com.bralevo.ui.device.IDevice;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class JmmNamesBuilder {

	private Log log = Logger.getLogger(JmmNamesBuilder.class);

	/**
	 * Both limits are compared against the shorter screen side in addSpecificDeviceJmms: 540 for
	 * phones, 605 for other devices.
	 */
	private static final int SCREEN_HEIGHT_LIMIT = 605;
	private static final int SCREEN_HEIGHT_LIMIT_PHONE = 540;
	private static Map<DeviceTypes, String> devicePostfixes = new HashMap<JmmNamesBuilder.DeviceTypes, String>();

	static {
		devicePostfixes.put(DeviceTypes.TABLET, "tablet");
		devicePostfixes.put(DeviceTypes.PHONE, "phone");
		devicePostfixes.put(DeviceTypes.SMALL_SCREEN_DEVICE, "small");
	}

	private static enum DeviceTypes {
		TABLET, PHONE, SMALL_SCREEN_DEVICE
	}

	private static Map<OsTypes, String> osPostfixes = new HashMap<OsTypes, String>();
	static {
		osPostfixes.put(OsTypes.IOS, "ios");
		osPostfixes.put(OsTypes.ANDROID, "android");
	}

	private static enum OsTypes {
		IOS, ANDROID
	}

	IDevice device;
	String language;
	String brand;

	/**
	 * Empty defaults let getJmmNames run when a setter is never called; the setters wrap the
	 * caller's array with Arrays.asList, so each list is a view of that array, and a null array
	 * throws NullPointerException.
	 */
	List<String> baseJmmNames = Collections.emptyList();
	List<String> configJmmNames = Collections.emptyList();
	List<String> specificDeviceJmmNames = Collections.emptyList();
	List<String> specificOsJmmNames = Collections.emptyList();
	List<String> oggMediaJmmNames = Collections.emptyList();

	List<String> fullJmmNamesList = new LinkedList<String>();

	public JmmNamesBuilder() {
		super();
	}

	public void setDevice(IDevice device) {
		this.device = device;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setJmmNames(String[] baseJmmNames) {
		this.baseJmmNames = Arrays.asList(baseJmmNames);
	}

	public void setConfigJmmNames(String[] configJmmNames) {
		this.configJmmNames = Arrays.asList(configJmmNames);
	}

	public void setSpecificDeviceJmmNames(String[] specificDeviceJmmNames) {
		this.specificDeviceJmmNames = Arrays.asList(specificDeviceJmmNames);
	}

	public void setSpecificOsJmmNames(String[] specificOsJmmNames) {
		this.specificOsJmmNames = Arrays.asList(specificOsJmmNames);
	}

	public void setOggMediaJmmNames(String[] specificMediaJmmNames) {
		this.oggMediaJmmNames = Arrays.asList(specificMediaJmmNames);
	}
	
	/**
	 * 1) add base jmms to resulting list<br>
	 * 2) if a device is set, add specific device(phone|small|tablet) jmms<br>
	 * 3) if a device is set, add specific OS(android|IOS) jmms<br>
	 * 4) add localized and branded jmms according to language and brand<br>
	 * 5) prepend config jmms<br>
	 * 6) add ogg media jmms if the device does not support MP3<br>
	 * 7) return resulted list<br>
	 */
	public String[] getJmmNames() {

		// The list is a field reused across calls, so without clearing, each call would repeat the
		// previous result before its own.
		fullJmmNamesList.clear();
		fullJmmNamesList.addAll(baseJmmNames);

		if (device != null) {
			addSpecificDeviceJmms();
			addSpecificOsJmms();
		}
		// Runs after the device and OS steps so their variants are passed to localization, and
		// before config names are added, so config names are never passed to it.
		addlocalizedJmms();
		addConfigJmms();
		addSpecificMediaJmms();

		return fullJmmNamesList.toArray(new String[fullJmmNamesList.size()]);
	}

	private void addSpecificMediaJmms() {
		if (device != null && !device.supportsMP3()) {
			fullJmmNamesList.addAll(oggMediaJmmNames);
		}
	}

	private void addlocalizedJmms() {
		log.info("Localization: [".concat(language == null ? "default" : language).concat("]; Brand: [").concat(brand == null ? "default" : brand).concat("]"));
		fullJmmNamesList.addAll(LocalizationUtils.getLocalizedBrandedJmms(fullJmmNamesList, language, brand));
	}

	private void addSpecificDeviceJmms() {

		// Taking max and min ignores orientation: 768x1024 and 1024x768 both give width 1024 and
		// height 768.
		int width = Math.max(device.getResolution().getHeight(), device.getResolution().getWidth());
		int height = Math.min(device.getResolution().getHeight(), device.getResolution().getWidth());

		String devicePostfix;
		if (device.isPhone()) {
			// A phone with a short side of 641 gets PHONE; at exactly 540 the strict comparison
			// fails and it gets SMALL_SCREEN_DEVICE, as does any device for which isWindowsPhone
			// is true.
			if (height > SCREEN_HEIGHT_LIMIT_PHONE && !device.isWindowsPhone()) {
				devicePostfix = devicePostfixes.get(DeviceTypes.PHONE);
			} else {
				devicePostfix = devicePostfixes.get(DeviceTypes.SMALL_SCREEN_DEVICE);
			}
		} else {
			// Integer division: 1024x600 gives 1, so it is small; 1280x328 gives 3, so it is
			// tablet despite its short side. A short side of 0 reaches the division and throws
			// ArithmeticException.
			if (height < SCREEN_HEIGHT_LIMIT && width / height < 3) {
				devicePostfix = devicePostfixes.get(DeviceTypes.SMALL_SCREEN_DEVICE);
			} else {
				devicePostfix = devicePostfixes.get(DeviceTypes.TABLET);
			}
		}

		for (String baseJmmName : specificDeviceJmmNames) {

			fullJmmNamesList.add(addSpecificPostfix(baseJmmName, devicePostfix));
		}
	}

	private String addSpecificPostfix(String baseJmmName, String devicePostfix) {
		// The lookahead matches only a dot with no later dot, so "a.b.jmm" with postfix "tablet"
		// becomes "a.b_tablet.jmm"; a name with no dot is returned unchanged.
		String specificDeviceName = baseJmmName;

		// inserts "_<postfix>" before the last dot of the name
		return specificDeviceName.replaceAll("\\.(?=[^\\.]*$)", "_" + devicePostfix + ".");
	}

	private void addConfigJmms() {
		// Inserting at index 0 keeps config names ahead of every other name, in their own order.
		fullJmmNamesList.addAll(0, configJmmNames);
	}

	private void addSpecificOsJmms() {
		String osPostfix;
		// Any device not reporting iOS gets the android suffix.
		if (device.isIos()) {
			osPostfix = osPostfixes.get(OsTypes.IOS);
		} else {
			osPostfix = osPostfixes.get(OsTypes.ANDROID);
		}
		for (String baseJmmName : specificOsJmmNames) {
			fullJmmNamesList.add(addSpecificPostfix(baseJmmName, osPostfix));
		}

	}

}
