/*
 * Opens a fixed URL from a menu item: a click posts a menu-close event and then a URL-open event
 * that carries the URL with a null second argument.
 */
package com.bralevo.nativeclient.overlay.view.menu.handler;

import android.text.TextUtils;
import android.view.View;

import com.bralevo.nativeclient.overlay.view.menu.IMenuHandler;
import com.bralevo.nativeclient.overlay.view.menu.event.CloseMenuEvent;
import com.bralevo.nativeclient.overlay.view.menu.event.OpenUrlEvent;

import de.greenrobot.event.EventBus;

public class RedirectHandler implements IMenuHandler {

	private final String url;

	public RedirectHandler(String url) {
		// Rejects a null or empty URL when the handler is built, so onClick never posts an event
		// without a URL.
		if (TextUtils.isEmpty(url)) throw new IllegalArgumentException();
		this.url = url;
	}

	@Override
	public void onClick(View view) {
        EventBus.getDefault().post(new CloseMenuEvent());
        EventBus.getDefault().post(new OpenUrlEvent(url, null));
	}

	@Override
	public void onCheckedChanged(boolean isChecked) {
		// just ignore this event
	}

}
