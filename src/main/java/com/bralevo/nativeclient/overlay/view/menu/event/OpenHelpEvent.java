package com.bralevo.nativeclient.overlay.view.menu.event;

/**
 * Event for fire when Help page should be opened
 */
public class OpenHelpEvent {
}
