package com.bralevo.nativeclient.ims;

import java.util.HashSet;
import java.util.Set;

/**
 * How an IMS page opens, by page id. The server's URL list says nothing of it, so a page opens
 * inside the app without zoom unless its id is listed here.
 */
public class ImsPagesInfoProvider {

    private static final Set<String> ZOOM_PAGES = new HashSet<String>();
    private static final Set<String> BROWSER_PAGES = new HashSet<String>();

    public static boolean isZoomSupported(String id) {
        return ZOOM_PAGES.contains(id);
    }

    public static boolean isOpenInBrowser(String id) {
        return BROWSER_PAGES.contains(id);
    }
}
