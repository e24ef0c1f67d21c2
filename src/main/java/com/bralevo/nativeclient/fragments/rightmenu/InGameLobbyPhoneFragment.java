/*
 * Builds an in-game lobby panel with two parts. The category bar holds the configured categories
 * allowed in the in-game lobby, styled by a raw JSON resource. The games list holds all games
 * returned by GamesProvider. Picking a category hands its filter and comparator to the games list.
 * Listeners are attached in onStart and removed in onStop, and onStart also refreshes download
 * state on the list widgets and resumes the downloading service.
 */
package com.bralevo.nativeclient.fragments.rightmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.Configuration;
import com.bralevo.nativeclient.configuration.InGameLobbyConfig;
import com.bralevo.nativeclient.dynamicload.DownloadingServiceHelper;
import com.bralevo.nativeclient.model.CategoryRecord;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.overlay.view.lobby.CategoryViewComparator;
import com.bralevo.nativeclient.overlay.view.lobby.CategoryViewFilter;
import com.bralevo.nativeclient.overlay.view.rightmenu.ingamelobby.CategoryBarView;
import com.bralevo.nativeclient.overlay.view.rightmenu.ingamelobby.GamesListView;

import java.util.List;

import org.json.JSONObject;

public class InGameLobbyPhoneFragment extends RightMenuFragment {
    private static final int LAYOUT_IN_GAME_LOBBY = R.layout.quick_panel_in_game_lobby;
    private static final int RAW_CATEGORIES_CONFIG = R.raw.categories_configuration;

    // wiring fields
    private View mContainer;
    private CategoryBarView mCategories;
    private GamesListView mGamesListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContainer = inflater.inflate(LAYOUT_IN_GAME_LOBBY, container, false);
        mCategories = new CategoryBarView(mContainer, getActivity());
        mGamesListView = new GamesListView(mContainer, getActivity());
        initView();
        return mContainer;
    }

    @Override
    public void onStart() {
        // Re-attached on each start because onStop removes it. Download states are refreshed here
        // since they may have changed while the fragment was stopped.
        mCategories.addListener(mCategoryBarListener);
        mGamesListView.updateWidgetsDownloadedState();
        mGamesListView.updateWidgetsDownloadListeners();
        DownloadingServiceHelper.getInstance().resume();
        super.onStart();
    }

    @Override
    public void onStop() {
        mCategories.removeListener(mCategoryBarListener);
        mGamesListView.removeWidgetsDownloadListeners();
        super.onStop();
    }

    /**
     * The routine to load the category bar
     */
    private void initView() {
        // Any failure stops further categories or games from being added. The finally block still
        // sizes the bar and selects a category, so the panel keeps whatever was added before the
        // failure.
        try {
            JSONObject categoriesUIConfig = Configuration
                    .getResourceConfiguration(RAW_CATEGORIES_CONFIG);
            List<CategoryRecord> categoryList = InGameLobbyConfig
                    .getInstance().getCategories();
            for (CategoryRecord category : categoryList) {
                if (category.canBeAddedToInGameLobby()) {
                    mCategories.addCategory(category, categoriesUIConfig);
                }
            }
            List<GameRecord> gameList = GamesProvider.getInstance()
                    .getAllGames();
            for (GameRecord game : gameList) {
                mGamesListView.addGame(game);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A NullPointerException from resizing is caught on its own, so the default selection
            // below still runs.
            try {
                mCategories.resizeCategories();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            mCategories.selectFirstIfNothingSelected();
        }
    }

    /**
     * Listener for the category bar widget
     */
    private final CategoryBarView.CategoryBarListener mCategoryBarListener = new CategoryBarView.CategoryBarListener() {
        public void categorySelected(CategoryViewFilter filter,
                CategoryViewComparator comparator) {
            mGamesListView.gamesViewCategoryChanged(filter, comparator);
        }
    };

}
