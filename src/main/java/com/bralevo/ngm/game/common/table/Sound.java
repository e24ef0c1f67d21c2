package com.bralevo.ngm.game.common.table;

/** The sounds every table game plays; the id is the sound's id in its JMM (the lower-cased name). */
public enum Sound {
    BUTTON_SOUND, CHIP_ON_CHIP, CHIP_ON_TABLE, MINUS_BUTTON, PLUS_BUTTON;

    /** The lower-cased constant name, e.g. CHIP_ON_TABLE gives "chip_on_table". */
    @Override
    public String toString() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    public String getId() {
        return toString();
    }
}
