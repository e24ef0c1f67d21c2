package com.bralevo.ngm.game.common.table.ui.controller;

import com.bralevo.game.widget.common.Slice;
import com.bralevo.ngm.game.common.table.ui.view.IBottomPanelView;
import com.bralevo.ngm.game.common.table.ui.widget.Chip;

import java.util.List;

/** The regular chips panel: one chip for each of the game's chip values (its coin sizes). */
public class ChipsPanel extends AbstractChipsPanel {

    public ChipsPanel(IBottomPanelView view) {
        super(view);
        selectDefaultChip();
    }

    @Override
    protected void initChips() {
        List<Integer> values = config.getCoinSizes();
        if (values != null) {
            for (Integer value : values) {
                Chip chip = new Chip(value);
                Slice slice = getChipSlice(value);
                container.addChild(chip);
                if (slice != null) {
                    initChip(chip, slice);
                }
                chips.add(chip);
            }
        }
        emptyProperty().setValue(chips.isEmpty());
    }

    /** Selects the chip of the configured coin size index. */
    public void selectDefaultChip() {
        Integer index = config.getCoinIndex();
        setSelectedIndex(index != null && index >= 0 && index < chips.size() ? index : (chips.isEmpty() ? -1 : 0));
    }
}
