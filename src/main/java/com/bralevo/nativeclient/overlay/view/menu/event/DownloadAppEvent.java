package com.bralevo.nativeclient.overlay.view.menu.event;

/**
 * Event for fire when App should be downloaded
 */
public class DownloadAppEvent {
}
