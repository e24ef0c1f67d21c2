package com.bralevo.nativeclient.menu.event;

/**
 * A menu item opens a web page; carries the item's tracking id and the page URL.
 */
public class OpenExternalPageEvent {

    private final String trackingId;
    private final String url;

    public OpenExternalPageEvent(String trackingId, String url) {
        this.trackingId = trackingId;
        this.url = url;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public String getUrl() {
        return url;
    }
}
