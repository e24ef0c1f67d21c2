/*
 * Holds the in-game lobby's game rows and shows the subset chosen by a category. addGame creates a
 * row for each game record against the content container. gamesViewCategoryChanged clears the
 * container, sorts a copy of all rows, keeps those the filter accepts, shows them and gives them a
 * common height. The remaining methods pass download-state checks and download-listener
 * registration to every row.
 */
package com.bralevo.nativeclient.overlay.view.rightmenu.ingamelobby;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.dynamicload.DownloadingServiceHelper;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.overlay.view.AbstractView;
import com.bralevo.nativeclient.overlay.view.IGamesContainerView;
import com.bralevo.nativeclient.overlay.view.lobby.CategoryViewComparator;
import com.bralevo.nativeclient.overlay.view.lobby.CategoryViewFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GamesListView extends AbstractView implements IGamesContainerView {
	private static final int ID_QUICK_PANEL_GAMES_CONTAINER = R.id.quick_panel_games_container;
	
	private List<InGameLobbyGameItemView> mGames;
	private ViewGroup mContent;

	public GamesListView(View root, Context context) {
		super(root, context);

		mGames = new ArrayList<InGameLobbyGameItemView>();
		mContent = (ViewGroup) findViewById(ID_QUICK_PANEL_GAMES_CONTAINER);
	}

	public void addGame(GameRecord game) {
		final InGameLobbyGameItemView giw = new InGameLobbyGameItemView(context, game, mContent);
		mGames.add(giw);
		mContent.requestLayout();
	}

	@Override
	public void gamesViewCategoryChanged(CategoryViewFilter categoryFilter, CategoryViewComparator comparator) {
		
		mContent.removeAllViews();
		
		// A null comparator falls back to the default comparator keyed by the filter's target
		// category. A null categoryFilter accepts every game.
		CategoryViewComparator sortComparator = comparator != null ? comparator : 
									new CategoryViewComparator.DefaultComparator(categoryFilter == null ? "" : categoryFilter.getTargetCategory());

		List<InGameLobbyGameItemView> newWidgets = new ArrayList<InGameLobbyGameItemView>();
		// Sorting a copy keeps mGames in the order the games were added.
		List<InGameLobbyGameItemView> copyGames = new ArrayList<InGameLobbyGameItemView>(mGames);
		Collections.sort(copyGames, sortComparator);
		for (InGameLobbyGameItemView widget : copyGames) {
			// The filter is also given how many rows were accepted before this one.
			if(categoryFilter == null || categoryFilter.accept(widget, newWidgets.size()))
				newWidgets.add(widget);
		}
		
		// Every shown row takes the tallest row's natural height: rows measuring 120, 140 and 130
		// px all end up 140 px tall.
		int maxHeight = 0;
		for (InGameLobbyGameItemView widget : newWidgets) {
			widget.show();
			widget.measure(0,0);
			maxHeight = Math.max(maxHeight, widget.getMeasuredHeight());
		}
		
		for (InGameLobbyGameItemView widget : newWidgets) {
			widget.getLayoutParams().height=maxHeight;
		}
	}
	
	public void updateWidgetsDownloadedState() {
		for(InGameLobbyGameItemView widget : mGames) {
			widget.checkModuleBroken();
		}
	}
	
	/**
	 * Registers every row, shown or not, for its game's download updates;
	 * removeWidgetsDownloadListeners undoes the same set.
	 */
	public void updateWidgetsDownloadListeners() {
		for(InGameLobbyGameItemView v : mGames) {
			DownloadingServiceHelper.getInstance().addListener(v.getGameId(), v);
		}
	}
	
	public void removeWidgetsDownloadListeners() {
		for(InGameLobbyGameItemView v : mGames) {
			DownloadingServiceHelper.getInstance().removeListener(v.getGameId(), v);
		}		
	}
}
