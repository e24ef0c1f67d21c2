package com.bralevo.ngm.games.common.slot.serializer;

import com.bralevo.ngm.games.common.core.model.Serializer;
import com.bralevo.ngm.games.common.slot.ui.widgets.AutoplayPanel;

/**
 * The main scene's state kept between sessions: the autoplay panel's chosen spins (its slider
 * position).
 */
public class BaseMainActivitySerializer implements Serializer {

    private final AutoplayPanel autoplay;

    public BaseMainActivitySerializer(AutoplayPanel autoplay) {
        this.autoplay = autoplay;
    }

    @Override
    public String write() {
        return String.valueOf(autoplay.getSlider().getIndex());
    }

    @Override
    public void parse(String serialized) {
        try {
            autoplay.getSlider().setIndex(Integer.parseInt(serialized.trim()));
        } catch (NumberFormatException e) {
            // kept by another version: the panel keeps its own
        }
    }
}
