/*
 * Shows the in-game lobby as one tab per category, each holding an item view for every game except
 * the one now being played. onCreateView builds the tabs and fills mGameItems, and onStart and
 * onStop then walk that list, so the view must exist before the fragment starts. onStart refreshes
 * each item's broken state, registers each item as a download listener under its game id and
 * resumes the downloading helper. onStop removes those same listeners.
 */
package com.bralevo.nativeclient.fragments.rightmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.GameStateManager;
import com.bralevo.nativeclient.configuration.InGameLobbyConfig;
import com.bralevo.nativeclient.dynamicload.DownloadingServiceHelper;
import com.bralevo.nativeclient.model.CategoryRecord;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.overlay.view.rightmenu.ingamelobby.CategoryTabView;
import com.bralevo.nativeclient.overlay.view.rightmenu.ingamelobby.InGameLobbyGameItemView;

import java.util.ArrayList;
import java.util.List;

public class InGameLobbyTabletFragment extends RightMenuFragment {

    private static final int LAYOUT_IN_GAME_LOBBY = R.layout.quick_panel_in_game_lobby;
    private static final int ID_QUICK_PANEL_GAMES_CONTAINER = R.id.quick_panel_games_container;

    private View mContainer;
    private ViewGroup mTabsContainer;
    /**
     * Filled only by initView and read by the three update methods, so it always matches the item
     * views in the current layout.
     */
    private List<InGameLobbyGameItemView> mGameItems = new ArrayList<InGameLobbyGameItemView>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContainer = inflater.inflate(LAYOUT_IN_GAME_LOBBY, container, false);
        mTabsContainer = (ViewGroup) mContainer.findViewById(ID_QUICK_PANEL_GAMES_CONTAINER);
        initView();
        return mContainer;
    }

    @Override
    public void onStart() {
        // Listeners are registered before the helper resumes, so every item view is attached by
        // the time downloading continues.
        updateWidgetsDownloadedState();
        updateWidgetsDownloadListeners();
        DownloadingServiceHelper.getInstance().resume();
        super.onStart();
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onStart, so a stopped fragment's views stop receiving
        // download updates.
        removeWidgetsDownloadListeners();
        super.onStop();
    }

    private void addGameViewToTabView(CategoryTabView tab, GameRecord game) {
        final InGameLobbyGameItemView view = new InGameLobbyGameItemView(getActivity(), game, tab);
        mGameItems.add(view);
        tab.addView(view);
    }

    private void initView() {
        // Clearing keeps the list from holding stale views if the fragment's view is created
        // again.
        mGameItems.clear();
        final List<CategoryRecord> categories = InGameLobbyConfig.getInstance().getCategories();
        for (CategoryRecord category : categories) {
            CategoryTabView tab = new CategoryTabView(getActivity(), category.getName());
            for (GameRecord game : category.getGames()) {
                // If the current game code is null, equals returns false, so every game in the
                // category is listed.
                if (!game.getGameCode().equals(GameStateManager.getCurrentGameCode())) {
                    addGameViewToTabView(tab, game);
                }
            }
            // A tab whose only game is the current one ends up empty and is left out of the
            // container.
            if(tab.hasChildren()) {
                mTabsContainer.addView(tab);
                tab.showMain();
            }
        }
    }

    public void updateWidgetsDownloadedState() {
        for (InGameLobbyGameItemView widget : mGameItems) {
            widget.checkModuleBroken();
        }
    }

    public void updateWidgetsDownloadListeners() {
        for (InGameLobbyGameItemView v : mGameItems) {
            DownloadingServiceHelper.getInstance().addListener(v.getGameId(), v);
        }
    }

    public void removeWidgetsDownloadListeners() {
        for (InGameLobbyGameItemView v : mGameItems) {
            DownloadingServiceHelper.getInstance().removeListener(v.getGameId(), v);
        }
    }
}
