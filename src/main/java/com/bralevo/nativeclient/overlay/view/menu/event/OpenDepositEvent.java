package com.bralevo.nativeclient.overlay.view.menu.event;

/**
 * Event for open Deposit Page
 */
public class OpenDepositEvent {
}
