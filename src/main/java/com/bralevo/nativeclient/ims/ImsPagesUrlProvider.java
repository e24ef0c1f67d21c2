package com.bralevo.nativeclient.ims;

import java.util.HashMap;
import java.util.Map;

/**
 * URLs of the IMS pages, by page id, as the server last sent them.
 */
public class ImsPagesUrlProvider {

    private static final ImsPagesUrlProvider INSTANCE = new ImsPagesUrlProvider();

    private final Map<String, String> urls = new HashMap<String, String>();

    public static ImsPagesUrlProvider get() {
        return INSTANCE;
    }

    /**
     * Null until the server has sent a URL for this id.
     */
    public synchronized String getUrlForId(String id) {
        return urls.get(id);
    }

    synchronized void setUrlForId(String id, String url) {
        urls.put(id, url);
    }
}
