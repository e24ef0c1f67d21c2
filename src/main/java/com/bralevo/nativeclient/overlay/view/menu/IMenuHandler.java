/*
 * Receives a menu item's clicks and checked-state changes.
 */
package com.bralevo.nativeclient.overlay.view.menu;

import android.view.View;

public interface IMenuHandler {

	public void onClick(View target);

	public void onCheckedChanged(boolean state);
}
