/*
 * Feeds a grid of advisor game tiles. updateGames swaps in a fresh copy of the advisor entries and
 * tells the grid to redraw. getView reuses or builds an item view tied to the parent fragment,
 * looks the entry's id up in the shared GamesProvider and fills the view from that game record.
 */
package com.bralevo.nativeclient.overlay.view.rightmenu.advisor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bralevo.nativeclient.fragments.rightmenu.RightMenuFragment;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.model.gameadvisor.AdvisorGameObject;
import com.bralevo.nativeclient.overlay.view.rightmenu.advisor.AdvisorGameItemView;

import java.util.ArrayList;
import java.util.List;

public class AdvisorGridAdapter extends BaseAdapter {
	private List<AdvisorGameObject> mGameObjects = new ArrayList<AdvisorGameObject>();
	private RightMenuFragment mParentFragment;
	
	public AdvisorGridAdapter(RightMenuFragment parentFragment) {
		mParentFragment = parentFragment;
	}

	public void updateGames(List<AdvisorGameObject> games) {
		mGameObjects.clear();
		mGameObjects.addAll(games);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mGameObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return mGameObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift whenever updateGames changes the list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView must be one this adapter built, since it is cast without a check.
		AdvisorGameItemView view = (AdvisorGameItemView) convertView;
		AdvisorGameObject obj = mGameObjects.get(position);

		if (view == null) {
			view = new AdvisorGameItemView(mParentFragment);
		}

		GameRecord game = GamesProvider.getInstance().getGame(obj.getId());
		view.setupFromGame(game);

		return view;
	}

}
