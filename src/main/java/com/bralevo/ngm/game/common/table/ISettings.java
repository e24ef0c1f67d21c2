package com.bralevo.ngm.game.common.table;

/** The player's settings of a table game. */
public interface ISettings {

    /** Whether turbo mode (no chip and card animations) is on. */
    boolean isTurbo();

    boolean isDealerVoiceEnabled();

    /** Shows the settings panel. */
    void show();

    /** Hides the settings panel. */
    void hide();
}
