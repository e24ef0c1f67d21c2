package com.bralevo.unified.main;

import android.content.Context;

import com.bralevo.middle.IMiddleLayer;
import com.bralevo.middle.model.config.lobby.style.Style;
import com.bralevo.unified.R;
import com.bralevo.unified.commons.model.LobbyGameInfo;
import com.bralevo.unified.main.openedcategory.fixedcolumns.GamesSection;
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView;

import java.util.List;

/**
 * Grid measures of a screen listing game tiles in sections (search, search with games preview):
 * the grid's span count and the span of one game tile, and the games section built with them.
 */
public class GameSectionHandler {
    private final Context context;

    public GameSectionHandler(Context context) {
        this.context = context;
    }

    /** Spans of one grid row. */
    public int getSpanCount() {
        return context.getResources().getInteger(R.integer.main_screen_span_count);
    }

    /** Spans of the grid of a screen listing only games. */
    public int getListColumnCount() {
        return getSpanCount();
    }

    /** Spans one game tile takes, so a row holds category_columns tiles. */
    public int getGamesSectionSpanSize() {
        int columns = context.getResources().getInteger(R.integer.category_columns);
        return Math.max(1, getSpanCount() / Math.max(1, columns));
    }

    public GamesSection createGamesSectionWithData(Style gameItemStyle, List<LobbyGameInfo> items,
            IMiddleLayer middleLayer, IGameItemView.ICallback callback) {
        GamesSection section = new GamesSection(context, middleLayer, items, callback, gameItemStyle, "");
        section.setSpanSize(getGamesSectionSpanSize());
        return section;
    }
}
