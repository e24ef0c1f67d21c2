/*
 * Maps a configured menu Action, plus its string value, to the IMenuHandler that reacts to that
 * item's clicks or toggles. Actions without their own case fall to SimpleHandler, and NONE yields
 * null, so callers must accept an item with no handler.
 */
package com.bralevo.nativeclient.overlay.view.menu.handler;

import com.bralevo.nativeclient.configuration.constants.Action;
import com.bralevo.nativeclient.installer.InstallerConfigProvider;
import com.bralevo.nativeclient.overlay.view.menu.IMenuHandler;
import com.bralevo.nativeclient.utils.AndroidUtils;

public class MenuHandlersFactory {

    /**
     * Creates new menu handler by defined action.
     */
	public static IMenuHandler createHandler(Action action, String value)  {
	    IMenuHandler handler;

        switch (action) {
            case IMS_PAGE:
                handler = new ImsPageHandler(value);
                break;
            case SWITCH_BALANCE_VISIBILITY:
                handler = new SwitchBalanceHandler(action);
                break;
            case SELF_EXCLUDE:
                handler = new SelfExcludeHandler();
                break;
            case SOUND:
                handler = new ToggleButtonHandler(action);
                break;
        case EXTERNAL: 
				// The value is used as a resource name and looked up as a String, with an empty
				// string as the third argument; RedirectHandler throws IllegalArgumentException on
				// an empty or null URL, so an empty result fails here.
				handler = new RedirectHandler(AndroidUtils.getResourceValueByName(value, String.class, "" ));
				break;
        case INSTALLER_CASHIER:
                handler = new RedirectHandler(InstallerConfigProvider.getInstance().getUrlExtPageCashier());
                break;
        case INSTALLER_SUPPORT:
                handler = new RedirectHandler(InstallerConfigProvider.getInstance().getUrlExtPageSupport());
                break;
        case NONE:
                handler = null;
                break;
            default:
                handler = new SimpleHandler(action);
                break;
        }
	    return handler;
	}

}
