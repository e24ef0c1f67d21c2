package com.bralevo.nativeclient.overlay.view.menu.event;

/**
 * Event for fire when Login page should be opened
 */

public class OpenLoginEvent {
}
