/*
 * Event carrying three boxed flags, each possibly null, passed in constructor order to
 * MenuStateChangeEventHandler.stateChanged. The fields are public and mutable, so a change made
 * before dispatch reaches the handlers.
 */
package com.bralevo.nativeclient.event;

public class MenuStateChangeEvent extends LobbyEvent<MenuStateChangeEventHandler>{

    public Boolean visible;
    public Boolean enabled;
    public Boolean bottom;

    public MenuStateChangeEvent(Boolean visible, Boolean enabled, Boolean bottom) {
        this.visible = visible;
        this.enabled = enabled;
        this.bottom = bottom;
    }

    @Override
    public Class<MenuStateChangeEventHandler> associatedHandler() {
        return MenuStateChangeEventHandler.class;
    }

    @Override
    public void dispatch(MenuStateChangeEventHandler handler) {
        handler.stateChanged(visible, enabled, bottom);
    }
}
