package com.bralevo.game.widget.parents;

import com.bralevo.game.widget.common.Slice;
import com.bralevo.utils.concurrent.Callback;

import playn.core.Image;

import pythagoras.f.IRectangle;

/**
 * the {@link SnapshotPanel} class provides information about the rendered children widget of this {@link PanelWidget} as one {@link Image}.
 */
public interface SnapshotPanel {

	boolean isReady();

	void save(Image value, IRectangle rect);

	/**
	 * While this is true, PanelWidget draws image() at contentRect() instead of the panel and its
	 * children.
	 */
	boolean isValid();

	void discardPanelSnapshot();

	IRectangle contentRect();

	Image image();

	void addCallback(Callback<Slice> callback);
}
