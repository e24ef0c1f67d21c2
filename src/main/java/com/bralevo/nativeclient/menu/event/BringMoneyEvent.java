package com.bralevo.nativeclient.menu.event;

/**
 * The player asked to bring money to the table.
 */
public class BringMoneyEvent {
}
