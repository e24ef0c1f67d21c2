/*
 * Feeds a list of advisor tabs, one title row per tab; the constructor and updateGames both copy
 * the given tabs into the adapter's own list, and updateGames also tells the list to redraw.
 */
package com.bralevo.nativeclient.overlay.view.rightmenu.advisor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bralevo.nativeclient.model.gameadvisor.AdvisorTab;
import com.bralevo.nativeclient.overlay.view.rightmenu.advisor.AdvisorListItemView;

import java.util.ArrayList;
import java.util.List;

public class AdvisorListAdapter extends BaseAdapter {
	private List<AdvisorTab> mTabsList = new ArrayList<>();
	private Context mContext;

	public AdvisorListAdapter(Context context, List<AdvisorTab> games) {
		mContext = context;
		mTabsList.addAll(games);
	}
	

	public void updateGames(List<AdvisorTab> games) {
		mTabsList.clear();
		mTabsList.addAll(games);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mTabsList.size();
	} 

	@Override
	public Object getItem(int position) {
		return mTabsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are, and only their title is reset below.
		AdvisorListItemView view = (AdvisorListItemView) convertView;
		AdvisorTab tab = mTabsList.get(position);

		if (view == null) {
			view = new AdvisorListItemView(mContext);
		}

		String title = tab.getName();		
		// A tab with a null or empty name falls back to its id, so a tab named "" with id "slots"
		// shows "slots".
		if(TextUtils.isEmpty(title)) {
			title = tab.getId();
		}
		view.setTitle(title);

		return view;
	}

}
