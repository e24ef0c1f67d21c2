package com.bralevo.nativeclient.overlay.view.menu.event;

/**
 * Event that is fired to close current presented menu
 */

public class CloseMenuEvent {
}
