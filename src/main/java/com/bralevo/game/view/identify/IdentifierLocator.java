package com.bralevo.game.view.identify;

import com.bralevo.game.view.View;

/**
 * Resolves the identifier of a view class.
 *
 */
public interface IdentifierLocator {

	/**
     * Locate the 'identifier' ( name ) of this view.
     * 
     * @param view Class of the view
     * 
     * @return Name of this view, null if this view is not known to this locator
     */
	public String locate(Class<? extends View> view);
	
}
