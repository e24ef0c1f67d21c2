package com.bralevo.nativeclient.overlay.view.menu.event;

/**
 * Event for fire when Forgot password request should be shown.
 */

public class ShowForgotPasswordEvent {
}
