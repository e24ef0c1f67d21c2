package com.bralevo.game.widget.parents;

import com.bralevo.game.events.interaction.HasInteractionHandlers;
import com.bralevo.game.events.manager.InteractionListener;
import com.bralevo.game.widget.IWidget;

import java.util.List;

/**
 * all parents interface.
 * Can have children
 */

public interface IPanel extends IWidget, HasInteractionHandlers,
		InteractionListener {
	/**
	 * Adds element to children list
	 */
	public void addChild(IWidget child);

	/**
	 * Removes element from children list
	 */
	public void removeChild(IWidget child);

	/**
	 * @return true if this parents has child element specified as parameter
	 */
	public boolean contains(IWidget child);

	/**
	 * @return all children of the element
	 */
	public List<? extends IWidget> getChildren();

	/**
	 * In PanelWidget, this reads the clip flag of the current orientation's state only.
	 */
	public boolean isClipped();

	/**
	 * PanelWidget stores the flag in both orientations, and a clipped panel does not pass
	 * requestRepaint on to its children.
	 */
	public void setClipped(boolean value);

}
