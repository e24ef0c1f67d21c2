package com.bralevo.nativeclient.model.gameorder;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The order of the games of one category: a game's priority is its place in the list, counted from
 * 1; a game that the list doesn't name comes after all listed ones.
 */
public class OrderInCategory {

    @SerializedName("id")
    private String id;
    @SerializedName("games")
    private List<String> games = new ArrayList<String>();

    public String getId() {
        return id;
    }

    public int getGamePriority(String gameId) {
        int index = games == null ? -1 : games.indexOf(gameId);
        if (index < 0) {
            return games == null ? 1 : games.size() + 1;
        }
        return index + 1;
    }
}
