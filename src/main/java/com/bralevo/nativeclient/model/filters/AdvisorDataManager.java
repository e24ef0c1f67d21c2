/*
 * Prepares parsed advisor tab trees for display by editing the given lists in place. Tab names
 * come from a colon-separated string resource, read once into a static map, and
 * provideNamesForTabs fills in only tabs that lack a name. exclude drops games whose id equals a
 * given code, and filterTabs drops games the GamesProvider singleton does not have. Both methods
 * recurse into subtabs and then prune emptied tabs. Each method collects removals in a side list
 * and removes them after its loop, so no list is changed while it is being iterated.
 */
package com.bralevo.nativeclient.model.filters;

import android.content.res.Resources;
import android.text.TextUtils;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.model.gameadvisor.AdvisorGameObject;
import com.bralevo.nativeclient.model.gameadvisor.AdvisorTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvisorDataManager {

	static final String DELIMITER = ":";
	static final int ARRAY_TAB_NAMES = R.array.com_pt_advisor_tab_names;
	/**
	 * Filled once when the class loads, so the application and its resources must already be
	 * available. Each array entry needs the delimiter: "new : New games" maps "new" to "New
	 * games". Text after a second colon is dropped, and an entry with no colon makes item[1]
	 * throw.
	 */
	static Map<String, String> sNamesMap = new HashMap<String, String>() {
		{
			Resources resources = NativeClient.app().getResources();
			String[] tags = resources.getStringArray(ARRAY_TAB_NAMES);

			for (String tagItem : tags) {
				String[] item = tagItem.split(DELIMITER);
				put(item[0].trim(), item[1].trim());
			}
		}
	};

	public void provideNamesForTabs(List<AdvisorTab> tabs) {
		for (AdvisorTab tab : tabs) {
			provideNameForTab(tab);
			if (tab.hasSubTabs()) {
				provideNamesForTabs(tab.getSubTabs());
			}
		}
	}

	/**
	 * A tab with a null or empty name gets the mapped value, which is null when its id has no
	 * entry. A tab that already has a name keeps it.
	 */
	private void provideNameForTab(AdvisorTab tab) {
		if (TextUtils.isEmpty(tab.getName())) {
			String id = tab.getId();
			tab.setName(sNamesMap.get(id));
		}
	}

	/**
	 * Parent tabs are only recursed into, never removed here, even if all their subtabs go. A leaf
	 * with a null games list is kept. A leaf whose list ends up empty, including one that was
	 * empty from the start, is removed.
	 */
	public void exclude(String currentGameCode, List<AdvisorTab> tabs) {
		List<AdvisorTab> tabsToRemove = new ArrayList<AdvisorTab>();
		List<AdvisorGameObject> toRemove = new ArrayList<AdvisorGameObject>();

		for (AdvisorTab record : tabs) {
			if (record.hasSubTabs()) {
				exclude(currentGameCode, record.getSubTabs());
			} else {
				List<AdvisorGameObject> gamesList = record.getGamesList();
				if (gamesList == null) {
					continue;
				}

				for (AdvisorGameObject obj : gamesList) {
					String id = obj.getId();
					if (id != null && id.equals(currentGameCode)) {
						toRemove.add(obj);
					}
				}
				if (!toRemove.isEmpty()) {
					gamesList.removeAll(toRemove);
				}
				if (gamesList.isEmpty()) {
					tabsToRemove.add(record);
				}
			}
		}
		if (!tabsToRemove.isEmpty()) {
			tabs.removeAll(tabsToRemove);
		}
	}

	public void filterTabs(List<AdvisorTab> tabs) {
		List<AdvisorTab> toRemove = new ArrayList<AdvisorTab>();

		for (AdvisorTab tab : tabs) {
			if (tab.hasSubTabs()) {
				filterTabs(tab.getSubTabs());
			} else if (tab.hasGames()) {
				filterTab(tab);
			}
			// Checked after the recursive call, so a parent whose subtabs were all removed now
			// counts as empty and is removed too, unlike in exclude.
			if (!tab.hasSubTabs() && !tab.hasGames()) {
				toRemove.add(tab);
			}
		}

		if (!toRemove.isEmpty()) {
			tabs.removeAll(toRemove);
		}

	}

	private void filterTab(AdvisorTab tab) {
		GamesProvider provider = GamesProvider.getInstance();
		List<AdvisorGameObject> toRemove = new ArrayList<AdvisorGameObject>();

		for (AdvisorGameObject obj : tab.getGamesList()) {
			if (!provider.hasGame(obj.getId())) {
				toRemove.add(obj);
			}
		}
		if (!toRemove.isEmpty()) {
			tab.getGamesList().removeAll(toRemove);
		}
	}

}
