package com.bralevo.nativeclient.menu.event;

/**
 * The player asked for the cashier.
 */
public class OpenCashierEvent {
}
