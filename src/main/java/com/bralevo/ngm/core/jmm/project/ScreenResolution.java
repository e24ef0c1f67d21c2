package com.bralevo.ngm.core.jmm.project;

/**
 * Describe screen resolution object. 
 * Object based on CreationalPattern Factory Method and 
 * Builder. Bypass specific of screen proportion initialize.
 */
public interface ScreenResolution 
{
	/**
	 * Same value as Jmc.RESOLUTION; both constants name the one "resolution" JSON key.
	 */
	public static final String RESOLUTION = "resolution";
	/**
	 * Get the screen height in pixels.
	 *  
	 * @return int the height
	 */
	int height();
	
	/**
	 * Get the screen width in pixels.
	 *  
	 * @return int the width
	 */
	int width();
	
	/** 
	 * Get the screen width/height proportion ration.
	 *  
	 * @return float the ration
	 */
	float ration();
}
