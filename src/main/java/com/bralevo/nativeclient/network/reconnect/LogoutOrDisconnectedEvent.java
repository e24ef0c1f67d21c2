package com.bralevo.nativeclient.network.reconnect;

/**
 * Logout or disconnected event.
 */
public class LogoutOrDisconnectedEvent {
}
