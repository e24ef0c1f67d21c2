package com.bralevo.middle.ingamelobby;

import com.bralevo.middle.model.Category;
import com.bralevo.unified.commons.model.LobbyGameInfo;

import java.util.List;

/**
 * The lobby shown inside a game: the categories of the in-game lobby config and their games.
 */
public interface InGameLobby {
    List<LobbyGameInfo> gamesForCategory(Category category);

    List<Category> getCategories();
}
