package com.bralevo.ngm.game.common.slot.model;

import com.bralevo.ngm.core.jmm.model.common.Position;

/** An arrow of a tutorial tooltip: the side it starts from, where it points, and its offset group. */
public class TooltipArrow {

    private final String startSide;
    private final Position endPosition;
    private final String group;

    public TooltipArrow(String startSide, Position endPosition, String group) {
        this.startSide = startSide;
        this.endPosition = endPosition;
        this.group = group;
    }

    public String getStartSide() {
        return startSide;
    }

    public Position getEndPosition() {
        return endPosition;
    }

    public String getGroup() {
        return group;
    }
}
