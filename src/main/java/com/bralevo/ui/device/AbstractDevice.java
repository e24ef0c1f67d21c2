/*
 * Base for IDevice implementations: subclasses supply resolution, pixel ratio and platform flags,
 * and this class derives orientation and iOS detection from them. It keeps resolution-change
 * handlers, and onResolutionChange repaints, logs through onDisplayUpdate and notifies each
 * handler with old and new values. forceResolutionChange does the same without comparing.
 */
package com.bralevo.ui.device;

import com.bralevo.game.canvas.G2D;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.concurrent.OnChangeHandler;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.reflection.Reflection;

import java.util.HashSet;
import java.util.Set;

import playn.core.Touch;

public abstract class AbstractDevice implements IDevice
{

	protected static final Log logger = Logger.getLogger(IDevice.class);
	
	/**
	 * Static, so one level applies to every device; onDisplayUpdate reads it on each log call.
	 */
	protected static Log.Level resizeLogLevel = Log.Level.INFO;

	/**
	 * Set by the subclass's getResolution before that subclass's field initializers or constructor
	 * have run.
	 */
	private Resolution previousResolution = getResolution();

	/**
	 * A set, so a handler added twice is registered once; notification order is unspecified.
	 */
	final Set<OnChangeHandler<Resolution>> resolutionHandlers = new HashSet<OnChangeHandler<Resolution>>();


	protected AbstractDevice()
	{
		// toString queries every platform flag, so each must work by the end of subclass
		// construction.
		logger.info(this.toString());

	}

	public static Log.Level getResizeLogLevel()
	{
		return resizeLogLevel;
	}

	/**
	 * Set log level for resize messages.
	 *
	 * @param resizeLogLevel level
	 */
	public static void setResizeLogLevel(Log.Level resizeLogLevel)
	{
		AbstractDevice.resizeLogLevel = resizeLogLevel;
	}

	public final HandlerRegistration addResolutionChangeHandler(final OnChangeHandler<Resolution> handler)
	{
		resolutionHandlers.add(handler);
		return new HandlerRegistration()
		{

			public void removeHandler()
			{
				resolutionHandlers.remove(handler);
			}
		};
	}

	public void alert(String message)
	{
		System.out.println(message);
	}

	public String prompt(String message)
	{
		return null;
	}

	public boolean isIos()
	{
		return isIpad() || isIphone() || isIpod();
	}

	public Orientation getOrientation()
	{
		Resolution res = getResolution();
		// Only strictly taller counts as portrait: 480x640 is portrait, while 600x600 is
		// landscape.
		return (res.getHeight() > res.getWidth()) ? Orientation.PORTRAIT : Orientation.LANDSCAPE;
	}

	public boolean supportsMP3()
	{
		return true;
	}

	public void onResolutionChange()
	{
		final Resolution currentResolution = getResolution();
		if (!currentResolution.equals(previousResolution))
		{
			// Called before previousResolution is updated so the log shows old and new sizes.
			onDisplayUpdate();
			// Iterates a copy so a handler can remove its own registration during the callback.
			for (final OnChangeHandler<Resolution> handler : new HashSet<OnChangeHandler<Resolution>>(resolutionHandlers))
			{
				handler.onChange(previousResolution, currentResolution);
			}
			previousResolution = currentResolution;
		}
	}

	public void forceResolutionChange()
	{
		final Resolution currentResolution = getResolution();

		onDisplayUpdate();
		for (final OnChangeHandler<Resolution> handler : new HashSet<OnChangeHandler<Resolution>>(resolutionHandlers))
		{
			handler.onChange(previousResolution, currentResolution);
		}
		// Handlers get the last stored value as old, even when it equals the current one.
		previousResolution = currentResolution;
	}

	protected void onDisplayUpdate()
	{
		if (G2D.instance() != null)
			G2D.instance().repaintAll();
		logger.log(resizeLogLevel, "Resolution has changed from " + previousResolution + " to " + getResolution());
	}

	public boolean isPhone()
	{
		return false;
	}

	public abstract boolean supportsTouch();

	protected String toStringData()
	{
		return "";
	}

	@Override
	public float getScale()
	{
		return 0;
	}

	@Override
	public String toString()
	{
		return Reflection.simpleName(this.getClass()) + ": " + toStringData() + " Orientation=" + getOrientation() + ", Resolution=" + getResolution() + ", PixelRatio=" + getPixelRatio() + ", isFullScreenMode=" + isIphoneFullScreen() + ", isAndroid=" + isAndroid() + ", isIos=" + isIos() + ", isIpad=" + isIpad() + ", isIphone=" + isIphone() + ", isIpod=" + isIpod() + ", isPhone=" + isPhone() + ", isStandaloneMode=" + isStandaloneMode() + ", supportsSound=" + supportsSound() + ", supportsTouch=" + supportsTouch();
	}

	public Touch.Event[] transformTouches(Touch.Event[] touches)
	{
		return touches;
	}

}
