package com.bralevo.ngm.game.common.table;

/** The settings of a table game without a settings panel: no turbo, the dealer's voice on. */
public class DefaultSettings implements ISettings {

    @Override
    public boolean isTurbo() {
        return false;
    }

    @Override
    public boolean isDealerVoiceEnabled() {
        return true;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }
}
