/*
 * Lists the five presentation styles a menu item can take.
 */
package com.bralevo.nativeclient.configuration.constants;

public enum MenuItemStyle {
    NESTED_BUTTON,
    BIG_BUTTON,
    SECTION,
    TOGGLE_BUTTON,
    BUTTON
}
