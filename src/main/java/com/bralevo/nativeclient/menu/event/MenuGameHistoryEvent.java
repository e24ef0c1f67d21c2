package com.bralevo.nativeclient.menu.event;

/**
 * The player asked for the game history.
 */
public class MenuGameHistoryEvent {
}
