package com.bralevo.nativeclient.overlay.view.menu.event;

/**
 * Event for fire when Statistics page should be opened
 */
public class OpenStatisticsEvent {
}
