package com.bralevo.nativeclient.menu.event;

/**
 * A game's own menu button was pressed; carries the button's id.
 */
public class GameCustomButtonClickEvent {

    private final String buttonId;

    public GameCustomButtonClickEvent(String buttonId) {
        this.buttonId = buttonId;
    }

    public String getButtonId() {
        return buttonId;
    }
}
