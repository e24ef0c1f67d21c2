package com.bralevo.nativeclient.overlay.view.menu.event;

/**
 * Event that fires when Settings should be opened
 */

public class OpenSettingsEvent {
}
