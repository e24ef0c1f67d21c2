package com.bralevo.nativeclient.overlay.view.menu.event;

/**
 * Event for fire when paytable page should be opened
 */
public class OpenPaytableEvent {
}
