/*
 * Builds and shows the lobby's grid of game cells. A static list keeps one LobbyGameItemView per
 * game for the life of the process, so a new instance either creates the cells from GamesProvider,
 * sorted by title, or moves the existing cells onto its own grid and lobby root. Cells are created
 * detached. gamesViewCategoryChanged empties the grid and adds back, through show(), only the
 * cells the filter accepts, in comparator order. Download listeners and the favorite listener are
 * added and removed through paired public methods.
 */
package com.bralevo.nativeclient.overlay.view.lobby;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.Configuration;
import com.bralevo.nativeclient.dynamicload.DownloadingServiceHelper;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.overlay.view.AbstractView;
import com.bralevo.nativeclient.overlay.view.IGamesContainerView;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GamesGridView extends AbstractView implements IGamesContainerView, GamesProvider.OnFavoriteChangedListener {
    private static final int RAW_GAMES_LIST_CONFIG = R.raw.games_list_configuration;
    private static final int ID_GAMES = R.id.games;
    private static final String TAG = GamesGridView.class.getSimpleName();
    //Add all items created from game list to this collection for later usage.
    //As static variable list will be created for NativeClient app lifetime.
    private static final List<LobbyGameItemView> mGames = new CopyOnWriteArrayList<>();
    /**
     * Static and rewritten by every constructor; show() reads it as the cell width.
     */
    public static int columnWidth;
    private ViewGroup gridLayout = (ViewGroup) findViewById(ID_GAMES);
    private CategoryViewFilter lastCategoryFilter;
    private boolean reversedOrder; ///  game items are mirrored when lobby cells order is not direct

    public GamesGridView(View view, Context context) {
        super(view, context);
        // When cell order is not direct, the whole grid is mirrored on the Y axis, and addGame
        // mirrors each cell back so its content reads normally while the cells run from the other
        // side.
        reversedOrder = !view.getResources().getBoolean(R.bool.lobbyCellsOrderIsDirect);
        if (reversedOrder) {
            gridLayout.setRotationY(180f);
        }
        // Integer division of screen width by column count, e.g. 1080 px and 3 columns give 360;
        // the context must be an Activity or the cast throws ClassCastException.
        columnWidth = AndroidUtils.getWidth((Activity) context) / context.getResources().getInteger(R.integer.game_item_columns);
        init();
    }

    private void init() {
        // Cells are created only when the shared list is empty, either on first use or after
        // reinit or clearGamesViews emptied it; otherwise the existing cells are reused.
        if (mGames.isEmpty()) {
            try {
                // The config is read before any cell is made, so if it fails the exception is only
                // printed and the grid stays empty.
                JSONObject config = Configuration.getResourceConfiguration(RAW_GAMES_LIST_CONFIG);
                List<GameRecord> gameRecords = new ArrayList<>(GamesProvider.getInstance().getAllGames());
                // Collections.sort is stable, so cells that a category comparator later ranks
                // equal keep this title order.
                Collections.sort(gameRecords, new Comparator<GameRecord>() {
                    @Override
                    public int compare(GameRecord lhs, GameRecord rhs) {
                        return lhs.getTitle().compareTo(rhs.getTitle());
                    }
                });
                for (GameRecord game : gameRecords) {
                    addGame(game, config);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Reused cells leave their old grid and move their pop-up containers to this lobby
            // root; they reappear only when a category is applied.
            for (LobbyGameItemView giw : mGames) {
                giw.update(gridLayout, context, (ViewGroup) view);
            }
        }
    }

    public void reinit() {
        // The grid is rebuilt only when the game count changed; a list of the same size with
        // different games is left as it is.
        if (mGames.size() != GamesProvider.getInstance().getAllGames().size()) {
            // Listeners are taken off the old cells before the list is cleared, while those cells
            // can still be reached, and are put on the new cells after init.
            removeWidgetsDownloadListeners();
            mGames.clear();
            gridLayout.removeAllViews();
            init();
            updateWidgetsDownloadListeners();
        }
    }

    public void addGame(final GameRecord game, JSONObject config) {
        // The cell is not added to the grid here; show() does that.
        LobbyGameItemView giw = new LobbyGameItemView(context, game, gridLayout, (ViewGroup) view, config);
        if (reversedOrder) {
            giw.setRotationY(180f);
        }
        mGames.add(giw);
    }

    public void updateWidgetsState() {
        for (LobbyGameItemView widget : mGames) {
            widget.updateFavorite();
        }
    }

    @Override
    public void gamesViewCategoryChanged(CategoryViewFilter categoryFilter, CategoryViewComparator comparator) {
        //remove all previous widgets
        gridLayout.removeAllViews();
        //filter games
        lastCategoryFilter = categoryFilter;
        // Without a comparator, the default one ranks by the filter's target category, or by an
        // empty category when there is no filter.
        final CategoryViewComparator sortComparator = comparator == null ?
            new CategoryViewComparator.DefaultComparator(categoryFilter == null ? "" : lastCategoryFilter.getTargetCategory()) : comparator;

        final List<LobbyGameItemView> newWidgets = new ArrayList<>();
        final List<LobbyGameItemView> sortedGames = new ArrayList<>();
        sortedGames.addAll(mGames);
        Collections.sort(sortedGames, sortComparator);
        for (LobbyGameItemView widget : sortedGames) {
            // accept gets the number of cells already accepted, so a filter can limit or place
            // cells by count; a null filter takes every cell.
            if (categoryFilter == null || categoryFilter.accept(widget, newWidgets.size())) {
                newWidgets.add(widget);
            }
        }
        // and add only accepted ones to layout
        for (LobbyGameItemView widget : newWidgets) {
            // show() appends, so cells enter the grid in sorted order.
            widget.show();
        }
    }

    public void updateWidgetsDownloadedState() {
        for (LobbyGameItemView widget : mGames) {
            widget.checkModuleBroken();
        }
    }

    public void updateWidgetsDownloadListeners() {
        NCLog.d(TAG, "updateWidgetDownloadListeners: " + mGames.size());
        for (LobbyGameItemView v : mGames) {
            DownloadingServiceHelper.getInstance().addListener(v.getGameId(), v);
        }
    }

    public void removeWidgetsDownloadListeners() {
        NCLog.d(TAG, "removeWidgetDownloadListeners: " + mGames.size());
        for (LobbyGameItemView v : mGames) {
            DownloadingServiceHelper.getInstance().removeListener(v.getGameId(), v);
        }
    }

    public void initListeners() {
        GamesProvider.getInstance().addOnFavoriteChangedListener(this);
    }

    public void clearListeners() {
        GamesProvider.getInstance().removeOnFavoriteChangedListener(this);
    }

    @Override
    public void onFavoriteChanged(String gameId, boolean isFavorite) {
        // Nothing happens before a category is first chosen. After that, each cell is tested again
        // against the last filter with a fixed count of 1, and the cells it rejects are hidden; no
        // cell is shown again here.
        if (lastCategoryFilter != null) {
            for (int i = 0; i < mGames.size(); i++) {
                LobbyGameItemView widget = mGames.get(i);
                if (!lastCategoryFilter.accept(widget, 1)) {
                    widget.hide();
                }
            }
        }
    }

    /**
     * Emptying the static list makes the next construction build fresh cells; the cells are not
     * removed from the grid here.
     */
    public void clearGamesViews() {
        removeWidgetsDownloadListeners();
        mGames.clear();
    }

}
