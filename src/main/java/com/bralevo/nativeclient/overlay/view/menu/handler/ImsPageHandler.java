package com.bralevo.nativeclient.overlay.view.menu.handler;

import android.view.View;

import com.bralevo.nativeclient.ims.ImsPagesInfoProvider;
import com.bralevo.nativeclient.ims.ImsPagesUrlProvider;
import com.bralevo.nativeclient.overlay.view.menu.IMenuHandler;
import com.bralevo.nativeclient.overlay.view.menu.event.CloseMenuEvent;
import com.bralevo.nativeclient.overlay.view.menu.event.OpenUrlEvent;

import de.greenrobot.event.EventBus;

/**
 * Menu handler that opens the configured IMS page whose id was given at construction;
 * checked-state changes are ignored.
 */
public class ImsPageHandler implements IMenuHandler {
	/** Id of URL in configured IMS URLs list. */
	private String urlId;
	
	/**
	 * Instantiates new instance, with specified id of URL in configured IMS URLs list.
	 * 
	 * @param urlId string id of URL in configured IMS URLs list    
	 */
	public ImsPageHandler(String urlId) {
		this.urlId = urlId;
	}
	
	@Override
	public void onClick(View view) {
		// close the menu before the page is opened
        EventBus.getDefault().post(new CloseMenuEvent());
 
        // The URL and the zoom and open-in-browser flags are all looked up by the same id at click
        // time, not at construction.
        EventBus.getDefault().post(new OpenUrlEvent(
        		ImsPagesUrlProvider.get().getUrlForId(urlId), 
        		null,
        		ImsPagesInfoProvider.isZoomSupported(urlId),
        		ImsPagesInfoProvider.isOpenInBrowser(urlId)));
	}
	
	@Override
	public void onCheckedChanged(boolean isChecked) {		
		// just does nothing
	}

}
