package com.bralevo.nativeclient.overlay.view.menu.event;

/**
 * Event for checking for update.
 */
public class CheckForUpdateEvent {
}
