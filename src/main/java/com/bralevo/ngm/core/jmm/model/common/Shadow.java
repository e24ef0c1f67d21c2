package com.bralevo.ngm.core.jmm.model.common;

/** The shadow of a text format: its colour and [x, y] offset. */
public class Shadow {

    private final int color;
    private final Integer[] offSet;

    public Shadow(int color, Integer[] offSet) {
        this.color = color;
        this.offSet = offSet;
    }

    public int getColor() { return color; }

    public Integer[] getOffSet() { return offSet; }
}
