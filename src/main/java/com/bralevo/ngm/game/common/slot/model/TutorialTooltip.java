/*
 * Holds one tutorial tooltip's id, texts, placement, width, arrows and group exactly as given to
 * the constructor; there are no setters, so nothing here changes them later.
 */
package com.bralevo.ngm.game.common.slot.model;

import com.bralevo.ngm.core.jmm.model.common.Position;

import java.util.List;

/** One tooltip of a tutorial page, as the game config's tutorial_pages describe it. */
public class TutorialTooltip {

    private final String id;
    private final String header;
    private final String text;
    private final Position position;
    /**
     * Boxed so it may be null; unboxing a null width throws, so readers must check before using it
     * as an int.
     */
    private final Integer width;
    /**
     * The caller's list is stored, not copied, so later changes to that list show through
     * getArrows.
     */
    private final List<TooltipArrow> arrows;
    private final String group;

    /**
     * No argument is checked, and any of them may be null.
     */
    public TutorialTooltip(String id, String header, String text, Position position, Integer width,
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

    public Position getPosition() {
        return position;
    }

    public Integer getWidth() {
        return width;
    }

    public List<TooltipArrow> getArrows() {
        return arrows;
    }

    public String getGroup() {
        return group;
    }
}
