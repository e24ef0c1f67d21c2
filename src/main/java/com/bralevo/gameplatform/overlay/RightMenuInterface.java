package com.bralevo.gameplatform.overlay;

import com.bralevo.nativeclient.configuration.constants.RightMenuItem;

/**
 * The in-game right menu as the game's controllers drive it: a notification on a button, its
 * indicator count and its visibility.
 */
public interface RightMenuInterface {

    void showNotification(RightMenuItem type, String message);

    void updateIndicatorForButton(RightMenuItem item, Integer value);

    void setButtonVisibility(RightMenuItem button, boolean visible);
}
