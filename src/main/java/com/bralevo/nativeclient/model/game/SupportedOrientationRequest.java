/*
 * Holds which screen orientations a request allows, read from the "landscape" and "portrait"
 * booleans of a JSON object.
 */
package com.bralevo.nativeclient.model.game;

import org.json.JSONException;
import org.json.JSONObject;

public class SupportedOrientationRequest {
	
	private boolean portrait;
	private boolean landscape;
	
	/**
	 * Each key is read separately. A missing or non-boolean value prints the exception and leaves
	 * that flag false, so {"portrait":true} gives portrait only.
	 */
	public static SupportedOrientationRequest fromJsonObject(JSONObject object){
		boolean landscape = false;
		boolean portrait = false;
		
		try {
			landscape = object.getBoolean("landscape");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			portrait = object.getBoolean("portrait");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return new SupportedOrientationRequest(portrait, landscape);
	}
	
	public SupportedOrientationRequest(boolean portrait, boolean landscape) {
		this.portrait = portrait;
		this.landscape = landscape;
	}
	
	public boolean isPortrait(){
		return portrait;
	}
	
	public boolean isLandscape(){
		return landscape;
	}
	
	public boolean isBoth(){
		return portrait && landscape;
	}

}
