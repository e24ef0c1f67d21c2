/*
 * Fills one advisor tab's content area from an AdvisorTab, either with a list of sub-tabs backed
 * by a game grid or with the game grid alone. setupFromTab picks the branch. Sub-tab setup first
 * stores each child tab's games by tab id in mGamesMap, then puts the list in place of the
 * layout's ViewStub and shows it. A tap on a sub-tab hides the list and loads that tab's stored
 * games into the grid. The list and the grid are shown one at a time through showSubTabs, and
 * onFocusChange flips between them once sub-tabs exist.
 */
package com.bralevo.nativeclient.overlay.view.rightmenu.advisor;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.fragments.rightmenu.RightMenuFragment;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.model.gameadvisor.AdvisorGameObject;
import com.bralevo.nativeclient.model.gameadvisor.AdvisorTab;
import com.bralevo.nativeclient.overlay.view.rightmenu.advisor.adapter.AdvisorGridAdapter;
import com.bralevo.nativeclient.overlay.view.rightmenu.advisor.adapter.AdvisorListAdapter;
import com.bralevo.nativeclient.utils.SetMap;
import com.bralevo.nativeclient.utils.ViewUtils;

import java.util.List;

public class AdvisorContentView extends RelativeLayout implements AdapterView.OnItemClickListener, View.OnFocusChangeListener {
    final static String TAG = AdvisorContentView.class.getSimpleName();
    final static int LAYOUT = R.layout.advisor_content_view;
    final static int ID_LIST_VIEW_STUB = R.id.advisor_tab_content_list_view_stub;
    final static int ID_GAMES_CONTAINER = R.id.advisor_tab_content_games;

    /**
     * Upper bound on the games handed to the grid adapter; filter cuts a list of 6 games down to
     * its first 4.
     */
    final static int GAME_ITEMS_COUNT = 4;
    final static int DEFAULT_STYLE = R.style.AdvisorTab;

    /**
     * Resolved games grouped by the id of the tab they came from; setupGamesFromTab writes it, and
     * both that method and onItemSelected read a tab's list back by the same id.
     */
    SetMap<String, AdvisorGameObject> mGamesMap = new SetMap<String, AdvisorGameObject>();
    AdvisorListAdapter mAdvisorAdapter;
    private AdvisorGridAdapter mGridAdapter;
    AdvisorListView mSubTabsView;
    GridView mGamesContainer;
    /**
     * Set only by the fragment constructor and passed to every new grid adapter, so views made
     * with the other constructors hand the adapter null.
     */
    RightMenuFragment mParentFragment;
    /**
     * Receives each sub-tab click before this view marks the row checked and swaps in the games.
     */
    OnItemClickListener mTabViewListener;

    public AdvisorContentView(final Context context,
                              AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Goes through the Context constructor with the fragment's activity, so the layout is inflated
     * before the fragment is stored.
     */
    public AdvisorContentView(final RightMenuFragment parentFragment) {
        this(parentFragment.getActivity());
        mParentFragment = parentFragment;
    }

    public AdvisorContentView(final Context context) {
        this(context, null);
    }

    public AdvisorContentView(final Context context,
                              AttributeSet attrs) {
        // Passes DEFAULT_STYLE as the default style resource, so the AdvisorTab style applies when
        // no style attribute is given; the three-argument constructor passes none.
        super(context, attrs, 0, DEFAULT_STYLE);
        initView();
    }


    private void initView() {
        inflate(getContext(), LAYOUT, this);
        mGamesContainer = (GridView)  findViewById(ID_GAMES_CONTAINER);
    }

    /**
     * Only the first matching case runs, in the order sub-tabs, games, url; a tab with none of
     * them returns false.
     */
    public boolean setupFromTab(AdvisorTab tab) {
        boolean success = true;
        if (tab.hasSubTabs()) {
            success &= setupSubTabsFromParentTab(tab);
        } else if (tab.hasGames()) {
            success &= setupGamesFromTab(tab);
        } else if (tab.hasUrl()) {
            success &= setupBannerContainerFromTab(tab);
        } else {
            success = false;
        }
        return success;
    }

    private boolean setupSubTabsFromParentTab(AdvisorTab tab) {
        ViewStub stubListView = (ViewStub) findViewById(ID_LIST_VIEW_STUB);
        mAdvisorAdapter = new AdvisorListAdapter(getContext(), tab.getSubTabs());
        mSubTabsView = new AdvisorListView(getContext());
        mSubTabsView.setAdapter(mAdvisorAdapter);
        mSubTabsView.setOnItemClickListener(this);
        // Each child with games replaces the grid adapter and fills the grid with that child's
        // games, so after the loop the grid holds the last such child, hidden behind the list
        // until a sub-tab is picked.
        for (AdvisorTab childTab : tab.getSubTabs()) {
            if (childTab.hasGames()) setupGamesFromTab(childTab);
        }
        ViewUtils.replaceView(stubListView, mSubTabsView);
        // The list starts visible and the grid gone.
        showSubTabs(true);
        return true;
    }

    private boolean setupGamesFromTab(AdvisorTab tab) {
        boolean success = true;

        // A game is stored only if GamesProvider resolves its id; one unresolved game makes the
        // result false, but the other games are still stored.
        for (AdvisorGameObject game : tab.getGamesList()) {
            GameRecord record = GamesProvider.getInstance().getGame(game.getId());
            if (record != null) {
                mGamesMap.set(tab.getId(), game);
            } else {
                Log.e(TAG, "setup: no game found with id = " + game.getId());
                success = false;
            }
        }
        // set adapter for grid
        mGridAdapter = new AdvisorGridAdapter(mParentFragment);
        // A new adapter replaces any earlier one each time this runs, and updateGamesContainer and
        // onItemSelected both fill whichever adapter was set last.
        mGamesContainer.setAdapter(mGridAdapter);
        updateGamesContainer(mGamesMap.get(tab.getId()));
        return success;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mTabViewListener = listener;
    }


    public boolean setupBannerContainerFromTab(AdvisorTab tab) {
        Log.w(TAG, "setupBannerContainerFromTab: no impl: " + tab);
        return false;
    }

    private void updateGamesContainer(List<AdvisorGameObject> gameItems) {
        // Column count is the smaller of the game count and getMaxSize: 3 games give 2 columns in
        // portrait and 3 in landscape. A null or empty list only logs and leaves the grid as it
        // was.
        if (gameItems != null && !gameItems.isEmpty()) {
            List<AdvisorGameObject> filtered = filter(gameItems);
            mGridAdapter.updateGames(filtered);
            final int filteredSize = filtered.size();
            final int maxSize = getMaxSize();
            mGamesContainer.setNumColumns(Math.min(filteredSize, maxSize));

        } else {
            Log.w(TAG, "updateGamesContainer: gameItems is empty or null");
        }
    }

    private List<AdvisorGameObject> filter(List<AdvisorGameObject> gameItems) {
        // subList returns a view over the caller's list rather than a copy, so later changes to
        // that list show through in the grid's data.
        return gameItems.subList(0, Math.min(GAME_ITEMS_COUNT, gameItems.size()));
    }

    private boolean subTabsEnabled() {
        return mSubTabsView != null;
    }

    private boolean subTabsVisible() {
        // isShown is also false while the list is detached or any ancestor is hidden, so the flip
        // in onFocusChange then shows the list.
        return mSubTabsView != null ? mSubTabsView.isShown() : false;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // dispatch event
        if (mTabViewListener != null)  mTabViewListener.onItemClick(parent, view, position, id);

        // draw sub tabs
        mSubTabsView.setItemChecked(position, true);
        // Reached only through the sub-tab list, which is the only view this class registers with,
        // so mSubTabsView is set here.
        onItemSelected(position);
    }

    public void onItemSelected(int position) {
        // Needs sub-tabs set up. The footer row that AdvisorListView adds has a null item, so
        // tapping it only logs a warning.
        AdvisorTab tabRecord = (AdvisorTab) mSubTabsView.getItemAtPosition(position);
        if (tabRecord != null) {
            // hide list view and show games container
            showSubTabs(false);

            // fill game items
            String tag = tabRecord.getId();
            // The tab id is the key into mGamesMap, so a tab with an empty id is not looked up.
            if (!TextUtils.isEmpty(tag)) {
                updateGamesContainer(mGamesMap.get(tag));
            } else {
                Log.e(TAG, "No games for tag: " + tag);
            }
        } else {
            Log.w(TAG, "tabRecord is null");
        }
    }


    private void showSubTabs(boolean show) {
        // Exactly one of the list and the grid is visible after this; it needs mSubTabsView to be
        // non-null.
        mSubTabsView.setVisibility(show ? View.VISIBLE : View.GONE);
        mGamesContainer.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both arguments are ignored; each call flips between the list and the grid.
        if(subTabsEnabled()) showSubTabs(!subTabsVisible());
    }

    public int getMaxSize(){
        int num=0;
        // Gives 2 in portrait, 4 in landscape and 0 for any other orientation.
        switch (getResources().getConfiguration().orientation){
            case Configuration.ORIENTATION_PORTRAIT:
                num=2;
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                num=4;
                break;
            default:
                break;

        }
        return num;
    }
}
