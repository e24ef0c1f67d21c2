package com.bralevo.nativeclient.overlay.view.menu.event;

/**
 * Event for updating IMS Menu page.
 */

public class ImsPageMenuUpdateEvent {
    /**
     * Carries the id of the page to update, stored unchanged, null included.
     */
    private String pageId;

    public ImsPageMenuUpdateEvent(String pageId) {
        this.pageId = pageId;
    }

    public String getPageId() {
        return pageId;
    }
}
