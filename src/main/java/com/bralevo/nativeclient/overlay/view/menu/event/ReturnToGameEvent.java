package com.bralevo.nativeclient.overlay.view.menu.event;

/**
 * Return to the game
 */

public class ReturnToGameEvent {
}
