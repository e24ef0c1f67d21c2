package com.bralevo.ui.device;

import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.concurrent.OnChangeHandler;

import playn.core.Touch;

/**
 * Platform view of screen, input, audio and network. Resolution handlers receive the previous and
 * the new resolution; keep the returned registration to detach one. prompt and getNetworkType may
 * return null, as the shown implementations do. In AbstractDevice, getOrientation reports portrait
 * only when height is greater than width.
 */
public interface IDevice {

	/**
	 * Various types our network.
	 * 
	 */
	public static enum NetworkType {
		CELL_2G, CELL_3G, ETHERNET, WIFI, UNDEFINEDVALUE, UNKNOWN
	}

	/**
	 * This class contains const values for iPhone full screen height on
	 * ios
	 */
	public interface IPhone {
		/* 20 */int TOP_BAR_HEIGHT = 20;
		/* 60 */int ADDRESS_BAR_HEIGHT = 60;
		/* 64 */int TOP_AND_BOTTOM_BAR_HEIGHT_P = 64;
		/* 52 */int TOP_AND_BOTTOM_BAR_HEIGHT_L = 52;
		/* 32 */int BOTTOM_BAR_HEIGHT_L = 32;
		/* 44 */int BOTTOM_BAR_HEIGHT_P = 44;
	}

	/**
	 * This method indikate if device is iOS
	 * 
	 * @return true if device is iOS
	 */
	boolean isIos();

	/**
	 * This method indikate if device is Android
	 * 
	 * @return true if device is Android
	 */
	boolean isAndroid();

	/**
	 * This method indikate if device is iPad
	 * 
	 * @return true if device iPad
	 */
	boolean isIpad();

	/**
	 * This method indikate if device is Iphone
	 * 
	 * @return true if device Iphone
	 */
	boolean isIphone();

	/**
	 * This method indikate if device is Ipod
	 * 
	 * @return true if device Ipod
	 */
	boolean isIpod();

	/**
	 * This method indicate if device is phone
	 * 
	 * @return true if device Ipod or Iphone or Android phone
	 */
	boolean isPhone();

	/**
	 * This method indikate if device is Windows Smartphone
	 * 
	 * @return true if device Windows Smartphone
	 */
	boolean isWindowsPhone();

	/**
	 * indikates if game installed as desktop application
	 * 
	 * @return true if StandaloneMode else false
	 */
	boolean isStandaloneMode();

	/**
	 * indikates if Iphone game is installed and runs in full screen mode
	 * without address bar in browser
	 * 
	 * @return true if full screen mode else false
	 */
	boolean isIphoneFullScreen();

	/**
	 * This method supply information about actual screen resolution
	 * 
	 * @return Resolution object that contains information about screen width
	 *         in pixels and screen height in pixels
	 */
	Resolution getResolution();

	/**
	 * Get pixel ratio of current device.
	 * 
	 * @return float pixel ratio.
	 */
	float getPixelRatio();

	/**
	 * Attach screen resolution change listener to the device.
	 * 
	 * @param handler
	 */
	HandlerRegistration addResolutionChangeHandler(
			OnChangeHandler<Resolution> handler);

	/**
	 * This method indikate about data transfer speed
	 * 
	 * @return speed of data transfer
	 */
	int getNetworkSpeed();

	/**
	 * This method indikate about type of actual network
	 * 
	 * @return one values of {@link NetworkType}
	 */
	NetworkType getNetworkType();

	/**
	 * This method indikate if sound supported at this moment
	 * 
	 * @return true if sound supported
	 */
	boolean supportsSound();

	/**
	 * This method indikate if device is supports touch input
	 * 
	 * @return true if device supports touch
	 */
	boolean supportsTouch();

	/**
	 * This method indikate orientation of device
	 * 
	 * @return one of {@link Orientation} values
	 */
	Orientation getOrientation();

	/**
	 * Show system alert.
	 * 
	 * @param string
	 *            alert text.
	 */
	void alert(String string);

	/**
	 * Show system prompt.
	 * 
	 * @param string
	 *            prompt text.
	 */
	String prompt(String string);

	/**
	 * @return true if device player supports MP3 audio format, false
	 *         otherwise.
	 */
	boolean supportsMP3();

	/**
	 * Transform touch event coordinates from native device to game canvas
	 * coordinates.
	 * 
	 * @param touches
	 *            array of touch events.
	 * @return transformed array of touch events.
	 */
	Touch.Event[] transformTouches(Touch.Event[] touches);

	/**
	 * AbstractDevice returns 0 unless a subclass overrides this.
	 */
	float getScale();

}
