package com.bralevo.nativeclient.menu.event;

/**
 * A menu item opens an IMS page; carries the item's tracking id and the page reference.
 */
public class OpenImsPageWithCallback {

    private final String trackingId;
    private final String url;

    public OpenImsPageWithCallback(String trackingId, String url) {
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
