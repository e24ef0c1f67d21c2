package com.bralevo.ngm.game.common.table.ui.widget;

/** The golden chips panel's folded face: stands for all golden chips, its amount is their total. */
public class GoldenChipStub extends GoldenChip {

    public GoldenChipStub(int amount) {
        super(0, amount);
    }
}
