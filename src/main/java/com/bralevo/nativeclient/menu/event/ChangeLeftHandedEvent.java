package com.bralevo.nativeclient.menu.event;

/**
 * The player switched between left- and right-handed layout.
 */
public class ChangeLeftHandedEvent {
}
