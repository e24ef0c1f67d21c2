package com.bralevo.ngm.games.common.core.model.tutorial;

import java.util.List;

/** A page of the game's tutorial: its id and its tooltips, in configuration order. */
public class TutorialPage {

    private final String pageId;
    private final List<TutorialTooltip> tooltips;

    public TutorialPage(String pageId, List<TutorialTooltip> tooltips) {
        this.pageId = pageId;
        this.tooltips = tooltips;
    }

    public String getPageId() {
        return pageId;
    }

    public List<TutorialTooltip> getTooltips() {
        return tooltips;
    }
}
