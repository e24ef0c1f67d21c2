package com.bralevo.nativeclient.overlay.view.menu.event;

/**
 * Event for fire when Lobby should be opened
 */
public class ReturnToLobbyEvent {
}
