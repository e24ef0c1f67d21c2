package com.bralevo.ngm.game.common.table.ui.widget;

/** A golden (free) chip: its value and how many of it the player holds. */
public class GoldenChip extends Chip {

    private int amount;

    public GoldenChip(int value, int amount) {
        super(value);
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
        requestRepaint();
    }
}
