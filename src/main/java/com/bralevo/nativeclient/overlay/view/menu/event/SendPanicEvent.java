package com.bralevo.nativeclient.overlay.view.menu.event;

/**
 * Event for fire when Panic message should be sent
 */

public class SendPanicEvent {
}
