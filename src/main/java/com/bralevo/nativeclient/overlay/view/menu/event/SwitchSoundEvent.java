package com.bralevo.nativeclient.overlay.view.menu.event;

/**
 * Event for switch ON/OFF sound in settings menu
 */
public class SwitchSoundEvent {
}
