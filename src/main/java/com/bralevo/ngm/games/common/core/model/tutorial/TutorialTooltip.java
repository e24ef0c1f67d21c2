package com.bralevo.ngm.games.common.core.model.tutorial;

import com.bralevo.ngm.uicore.common.IPoint2D;

import java.util.List;

/** A tooltip of a tutorial page: its header and text, where it stands, its width and its arrows. */
public class TutorialTooltip {

    private final String id;
    private final String header;
    private final String text;
    private final IPoint2D position;
    private final Integer width;
    private final List<TooltipArrow> arrows;
    private final String group;

    public TutorialTooltip(String id, String header, String text, IPoint2D position, Integer width,
                           List<TooltipArrow> arrows, String group) {
        this.id = id;
        this.header = header;
        this.text = text;
        this.position = position;
        this.width = width;
        this.arrows = arrows;
        this.group = group;
    }

    public String getId() {
        return id;
    }

    public String getHeader() {
        return header;
    }

    public String getText() {
        return text;
    }

    public IPoint2D getPosition() {
        return position;
    }

    public Integer getWidth() {
        return width;
    }

    public List<TooltipArrow> getArrows() {
        return arrows;
    }

    /** The widget group whose offset moves the tooltip. */
    public String getGroup() {
        return group;
    }
}
