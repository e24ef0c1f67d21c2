/*
 * Contract for overlays that can save their state and restore it later.
 */
package com.bralevo.nativeclient.overlay.view;

public interface IUIOverlay {
	void restoreState();
	
	void saveState();
}
