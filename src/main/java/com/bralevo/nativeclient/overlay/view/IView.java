/*
 * Contract for showable, hideable layouts that receive activity lifecycle calls.
 */
package com.bralevo.nativeclient.overlay.view;

import android.view.View;

public interface IView {	
	View getLayout();
	void show();
	void hide();
	boolean isVisible();
	void onActivityStart();
	void onActivityStop();
    void onActivityDestroy();
}
