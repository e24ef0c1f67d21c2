package com.bralevo.nativeclient.overlay.view.menu.event;

/**
 * Event for fire when Logout message should be sent
 */
public class ShowLogoutEvent {
}
