/*
 * Groups game records under a category id and display name, keeping them in a mutable list in
 * insertion order, along with a flag for whether the category starts out selected.
 */
package com.bralevo.nativeclient.model;

import com.bralevo.nativeclient.configuration.GameStateManager;

import java.util.ArrayList;
import java.util.List;

public class CategoryRecord {

    private final String id;
    private final String mCategoryName;
    private final boolean mSelectedByDefault;
    private List<GameRecord> mGames = new ArrayList<>();

    public CategoryRecord(String id, String name, boolean selectedByDefault) {
        this.id = id;
        mCategoryName = name;
        mSelectedByDefault = selectedByDefault;
    }

    public void addGame(GameRecord game) {
        mGames.add(game);
    }

    public void removeGame(GameRecord game) {
        mGames.remove(game);
    }

    public String getName() {
        return mCategoryName;
    }

    /**
     * Returns the internal list itself, so changes made through it change this category's
     * contents.
     */
    public List<GameRecord> getGames() {
        return mGames;
    }

    public boolean containsGame(GameRecord game) {
        return mGames.contains(game);
    }

    public boolean isEmpty() {
        return mGames.isEmpty();
    }

    public boolean isSelectedByDefault() {
        return mSelectedByDefault;
    }

    /**
     * True when the category holds more than one game or lacks the game looked up for the current
     * game code, so a category whose only game is the current one gives false.
     */
    public boolean canBeAddedToInGameLobby() {
        GameRecord currentGame = GamesProvider.getInstance().getGame(GameStateManager.getCurrentGameCode());
        return mGames.size() > 1 || !mGames.contains(currentGame);
    }

    public String getId() {
        return id;
    }
}
