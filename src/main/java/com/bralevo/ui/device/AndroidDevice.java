/*
 * Android device kept as a lazily created singleton whose static Context backs pixel density and
 * the phone/tablet check. Screen size and scale are pushed in through setScreen, and until that
 * call getResolution reports 640x480.
 */
package com.bralevo.ui.device;

import android.content.Context;
import android.content.res.Configuration;

import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

public class AndroidDevice extends AbstractDevice
{
	private static Context CONTEXT;

	
	private static AndroidDevice INSTANCE;
	
	private static final Log logger = Logger.getLogger(AndroidDevice.class);
	
	/**
	 * -1 means setScreen has not been called; getResolution tests only width for it.
	 */
	int width = -1;
	int height = -1;
	float scale=1;

	private AndroidDevice()
	{
	}

	public static AndroidDevice getInstance(Context cntx)
	{
		// Replaced on every call, even when the singleton exists, so the latest Context wins.
		CONTEXT = cntx; 
		if (INSTANCE == null)
			INSTANCE = new AndroidDevice();
		
		return INSTANCE;
	}

	public void setScreen(int w,int h,float s)
	{
		this.width=w;
		this.height=h;
		this.scale=s;
		logger.info("Set screen size as : ["+width+"x"+height+"] scaling="+scale);
	}
	
	@Override
	public float getScale()
	{
		return scale;
	}

	@Override
	public boolean isAndroid()
	{
		return true;
	}

	@Override
	public boolean supportsSound()
	{
		return true;

	}

	public boolean supportsTouch()
	{
		return true;
	}

	@Override
	public int getNetworkSpeed()
	{
		return 0;
	}

	@Override
	public NetworkType getNetworkType()
	{
		return null;
	}

	@Override
	public boolean isIpad()
	{
		return false;
	}

	@Override
	public boolean isIphone()
	{
		return false;
	}

	@Override
	public boolean isIpod()
	{
		return false;
	}

	@Override
	public boolean isWindowsPhone()
	{
		return false;
	}

	@Override
	public boolean isStandaloneMode()
	{
		return false;
	}

	@Override
	public boolean isIphoneFullScreen()
	{
		return false;
	}

	@Override
	public float getPixelRatio()
	{
		// Reads density from the stored Context, so getInstance must have received a non-null
		// Context.
		return CONTEXT.getResources().getDisplayMetrics().density;
	}

	@Override
	public Resolution getResolution()
	{
		logger.info("Device resolution setteled as : ["+width+"x"+height+"]");
		Resolution resolution=null;
		if (width==-1){
			logger.warn("Call setScreen to define screen params");
			resolution = new Resolution(640,480);			
		}
		else{
			resolution = new Resolution(width,height);
		}
		return resolution;
	}

	public static void destroy()
	{
		// Clears only the singleton; the stored Context remains until the next getInstance call.
		INSTANCE = null;
	}

	@Override
	public boolean isPhone()
	{
		return !isTablet(CONTEXT);
	}

	private boolean isTablet(Context context)
	{
		// Masks screenLayout to its size bits; a size of 4 or the large constant counts as a
		// tablet, anything else makes isPhone return true.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}
}
