package com.bralevo.nativeclient.overlay.view;

import com.bralevo.nativeclient.overlay.view.lobby.CategoryViewComparator;
import com.bralevo.nativeclient.overlay.view.lobby.CategoryViewFilter;

/**
 * For a view whose game list is chosen by a category filter and sorted by a comparator.
 */
public interface IGamesContainerView {
	/**
	 * The Category for games has been changed.
	 */
	void gamesViewCategoryChanged(CategoryViewFilter filter, CategoryViewComparator comparator);
}
