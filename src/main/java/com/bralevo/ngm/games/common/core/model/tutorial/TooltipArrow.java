package com.bralevo.ngm.games.common.core.model.tutorial;

import com.bralevo.ngm.uicore.common.IPoint2D;

/** An arrow of a tutorial tooltip: the side of the tooltip it starts from and the point it ends at. */
public class TooltipArrow {

    private final String startSide;
    private final IPoint2D endPosition;
    private final String group;

    public TooltipArrow(String startSide, IPoint2D endPosition, String group) {
        this.startSide = startSide;
        this.endPosition = endPosition;
        this.group = group;
    }

    public String getStartSide() {
        return startSide;
    }

    public IPoint2D getEndPosition() {
        return endPosition;
    }

    /** The widget group whose offset moves the arrow's end. */
    public String getGroup() {
        return group;
    }
}
