/*
 * Supplies the platform's text and password input implementations.
 */
package com.bralevo.game.platform;

public interface PlatformWidgets {
    PlatformInput getTextField();
    PlatformInput getPasswordField();
}
