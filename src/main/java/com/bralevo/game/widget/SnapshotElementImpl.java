/*
 * Keeps one cached image with the rectangle it covers and keeps AppKeysHolder's panel count in
 * step, adding one when an image appears and taking one away when it goes.
 */
package com.bralevo.game.widget;

import com.bralevo.game.context.AppKeysHolder;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import playn.core.Image;

import pythagoras.f.IRectangle;

/**
 * Holds a widget's snapshot image and the rectangle it covers; counted in AppKeysHolder while
 * held, like the panel snapshots.
 */
class SnapshotElementImpl implements SnapshotElement {

	static final Log logger = Logger.getLogger(SnapshotElementImpl.class);

	private Image image = null;
	private IRectangle content;

	@Override
	public void save(Image value, IRectangle rect) {
		// The rectangle is stored even when the image is null, and a discard leaves it in place.
		this.content = rect;
		// Replacing one image with another, or null with null, leaves the count alone; for example
		// save(a), save(b), then discard change it by +1, 0, then −1.
		if (this.image == null && value != null) {
			AppKeysHolder.increasePanelAmount();
		} else if (this.image != null && value == null) {
			AppKeysHolder.decreasePanelAmount();
		}
		this.image = value;
	}

	@Override
	public boolean isValid() {
		return this.image != null;
	}

	@Override
	public void discardElementSnapshot() {
		if (this.image != null) {
			logger.debug("Discard element image snapshot.");
			AppKeysHolder.decreasePanelAmount();
		}
		this.image = null;
	}

	@Override
	public IRectangle contentRect() {
		return this.content;
	}

	@Override
	public Image image() {
		return this.image;
	}

	@Override
	public String toString() {
		return "SnapshotElementImpl [image=" + image + ", content=" + content + "]";
	}
}
