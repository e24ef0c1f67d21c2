package com.bralevo.nativeclient.menu.event;

/**
 * The player asked for the chat.
 */
public class OpenChatEvent {
}
