/*
 * Carries a URL, a handler string and two flags that default to false, to be posted on the
 * EventBus. MenuButtonsListener reads only the URL and the flags: openInBrowser takes precedence,
 * and supportsZoom matters only for the in-app page. Each longer constructor chains to the
 * two-argument one before setting its flags.
 */
package com.bralevo.nativeclient.overlay.view.menu.event;

/**
 * Event to open external url in web view
 */

public class OpenUrlEvent {
    private String url;
    private String handler;
    private boolean supportsZoom = false;
    private boolean openInBrowser = false;

    public OpenUrlEvent(String url, String handler) {
        this.url = url;
        this.handler = handler;
    }

    public OpenUrlEvent(String url, String handler, boolean supportsZoom) {
        this(url, handler);
        this.supportsZoom = supportsZoom;
    }

    public OpenUrlEvent(String url, String handler, boolean supportsZoom, boolean openInBrowser) {
        this(url, handler);
        this.supportsZoom = supportsZoom;
        this.openInBrowser = openInBrowser;
    }

    public String getHandler() {
        return handler;
    }

    public String getUrl() {
        return url;
    }

    public boolean isZoomSupported() {
        return supportsZoom;
    }

    public boolean isOpenInBrowser() {
        return openInBrowser;
    }
}
