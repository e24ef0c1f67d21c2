/*
 * Paints a container widget and its children, either live or from cached images, and creates those
 * caches. repaint draws the panel's own content (live, or from its own snapshot) and then its
 * children, unless a panel snapshot is valid, in which case that single image replaces both.
 * preload paints everything once, and may capture the panel alone (snapshot) and the panel with
 * its children (snapshotPanel). Discarding snapshots, loading resources, repaint requests and
 * state changes are passed down to every child.
 */
package com.bralevo.game.widget.parents;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.context.AppKeysHolder;
import com.bralevo.game.widget.CacheProvider;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.game.widget.Widget;
import com.bralevo.ui.device.Orientation;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.List;

import pythagoras.f.IRectangle;

/**
 * All elements that have children should be parents of this class. Children collection should be added to this
 * instance by invoking {@link #addChild(com.bralevo.game.widget.IWidget)} method.
 */
public class PanelWidget extends ParentWidget implements IPanel {

	final static Log logger = Logger.getLogger(PanelWidget.class);
	protected boolean usePanelCache            = false;

	public PanelWidget() {
		validateRegistrations();
	}

	/**
	 * Used by SceneRootFactory; unlike the public constructor it passes true to the parent
	 * constructor and does not call validateRegistrations.
	 */
	PanelWidget(String id) {
		super(true);
		setId(id);
	}

	public PanelWidget(boolean clipped) {
		this();
		setClipped(clipped);
	}

	@Override
	public boolean isClipped() {
		return state().clip();
	}

	@Override
	public void setClipped(boolean value) {
		// Both orientation states are set, so the clip setting still holds after the device
		// orientation changes; isClipped reads only the current state.
		state(Orientation.LANDSCAPE).clip(value);
		state(Orientation.PORTRAIT).clip(value);
	}

	@Override
	public void repaint(G2D g2d) {
		// In partial mode the area the panel covered last frame is marked first, so a panel that
		// moved or shrank also has its old pixels redrawn.
		if (G2D.isPartial() && isDirty()) {
			g2d.markDirty(previousRect);
		}

		if (isVisible()) {
			g2d.save();
			transform(g2d);
			// A valid panel snapshot already contains the panel and all of its children, so
			// neither is painted again.
			if (!snapshotPanel().isValid()) {
				// paint self
				if (!snapshot().isValid()) {
					paint(g2d);
				} else {
					paintSnapshot(g2d);
				}

				// Paint children
				int childrenSize = children().size();
				for (int i = 0; i < childrenSize; i++) {
					Widget child = children().get(i);
					// A hidden child that is dirty still gets repaint, so the area it leaves can
					// be marked.
					if (child.isVisible() || child.isDirty()) {
						child.repaint(g2d);
					}
				}
				if (isDebug()) {
					drawBorders(g2d);
				}
			} else {
				paintPanelSnapshot(g2d);
			}

			if (G2D.isPartial()) {
				// Stores the area painted in this frame, so the next frame can mark it as the old
				// area.
				previousRect.setBounds(state().absoluteContentRect());
				if (isDirty()) {
					g2d.markDirty(previousRect);
				}
			}

			g2d.restore();
		} else if (isDirty()) {
			if (G2D.isPartial()) {
				markDirty(g2d);
			}
		}
		// Cleared on every path, visible or not, so one change causes one repaint.
		dirty = false;
		state().resetPaintFlag();
	}

	protected final void paintPanelSnapshot(G2D g2d) {
		// The image is drawn at its own width and height at the content rectangle's origin, with
		// no scaling to the rectangle.
		g2d.drawImage(snapshotPanel().image(), snapshotPanel().contentRect()
				.x(), snapshotPanel().contentRect().y(), snapshotPanel()
				.image().width(), snapshotPanel().image().height());
		AppKeysHolder.increasePanelSnapshot();
	}

	@Override
	public void preload() {
		IRectangle summaryRect = state().contentRect();
		// A rectangle below one pixel on either side skips all painting and caching; for example
		// 0.5 x 40 only logs an error.
		if (summaryRect.width() >= 1 && summaryRect.height() >= 1) {
			if (useCache || usePanelCache) {
				AppKeysHolder.add(new CacheProvider(this));
			}
			G2D.instance().save();
			G2D.instance().setTransform(state());
			paint(G2D.instance());
			G2D.instance().restore();
			if (useCache) {
				logger.debug("Creating cache of element with ID=" + getId());
				// Taken before the children preload, so this snapshot holds the panel's own paint
				// only.
				snapshot().save(AppKeysHolder.context().snapshot(), summaryRect);
			}
			int childrenSize = children().size();
			for (int i = 0; i < childrenSize; i++) {
				children().get(i).preload();
			}
			// Taken after the children preload, so the panel snapshot includes their output.
			if (usePanelCache) {
				logger.debug("Creating cache of element with ID=" + getId());
				snapshotPanel().save(AppKeysHolder.context().snapshot(),
						summaryRect);
			}

			G2D.instance().save();
			G2D.instance().setTransform(state());
			if (AppKeysHolder.isDevMode() && isDebug()) {
				drawBorders(G2D.instance());
			}
			G2D.instance().restore();

			// Releases the context only when a CacheProvider was added above.
			if (useCache || usePanelCache) {
				AppKeysHolder.context().release();
			}
		} else
			logger.error("Real size of an element " + toString()
					+ " is : " + summaryRect);
	}

	public void usePanelCache() {
		usePanelCache = true;
	}

	public void disablePanelCache() {
		usePanelCache = false;
	}

	@Override
	public void discardSnapshot() {
		super.discardSnapshot();
		int childrenSize = children().size();
		Widget temp = null;
		for (int i = 0; i < childrenSize; i++) {
			temp = children().get(i);
			// Null children are skipped instead of failing.
			if (temp != null) {
				temp.discardSnapshot();
			}
		}
		// The panel-wide image is discarded last, after each child's own snapshot.
		snapshotPanel().discardPanelSnapshot();
	}

	@Override
	public void initResuoreces() {
		super.initResuoreces();
		int childrenSize = children().size();
		for (int i = 0; i < childrenSize; i++) {
			children().get(i).initResuoreces();
		}
	}

	// include all of transformed bounds.
	@Override
	@Deprecated
	public void markDirty(G2D g2d) {
		// Marks both the old and the current absolute area, which covers a move.
		g2d.markDirty(previousRect);
		g2d.markDirty(state().absoluteContentRect());
		dirty = true;
	}

	@Override
	public void setDebug(boolean value) {
		if (isDebug != value) {
			isDebug = value;
			// Debug borders are drawn only while the panel snapshot is invalid, so a cached image
			// would keep showing the old border state.
			snapshotPanel().discardPanelSnapshot();
			requestRepaint();
		}
	}

	@Override
	@Deprecated
	public void requestRepaint() {
		// Goes ahead when the panel is not yet dirty or is visible; an invisible panel that is
		// already dirty is skipped.
		if (!dirty || isVisible()) {
			super.requestRepaint();
			// Children are asked to repaint only when the panel is not clipped.
			if (!state().clip()) {
				List<Widget> children = children();
				for (int i = 0, size = children.size(); i < size; i++) {
					children.get(i).requestRepaint();
				}
			}
		}
	}

	@Override
	public void stateChanged() {
		super.stateChanged();
		List<Widget> children = children();
		for (int i = 0, size = children.size(); i < size; i++) {
			children.get(i).stateChanged();
		}
	}

}
