package com.bralevo.nativeclient.overlay.view.menu.event;

/**
 * Event for hiding/showing balance area.
 */
public class SwitchBalanceVisibilityEvent {
}
