package com.bralevo.game.widget;

import com.bralevo.game.widget.parents.SnapshotPanel;
import com.bralevo.ui.Orientable;
import com.bralevo.ui.device.Orientation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A widget with children. Children are painted in the order they were added (later ones on top);
 * lookups search the whole subtree depth first. The root of a scene is a parent created as root.
 */
public abstract class ParentWidget extends InteractiveWidget {

	private final List<Widget> children = new ArrayList<Widget>();
	private final List<Widget> readOnlyChildren = Collections.unmodifiableList(children);
	private final Orientable<SnapshotPanel> snapshotPanels = new Orientable<SnapshotPanel>(
			new SnapshotPanelImpl(), new SnapshotPanelImpl());
	private final boolean root;

	protected ParentWidget() {
		this(false);
	}

	protected ParentWidget(boolean root) {
		this.root = root;
	}

	@Override
	public boolean isRoot() {
		return root;
	}

	/** The children, in paint order; the list may not be changed. */
	protected final List<Widget> children() {
		return readOnlyChildren;
	}

	public List<? extends IWidget> getChildren() {
		return readOnlyChildren;
	}

	/** The snapshot of this panel and all its children, for the current orientation. */
	public final SnapshotPanel snapshotPanel() {
		return snapshotPanels.get();
	}

	public final SnapshotPanel snapshotPanel(Orientation mode) {
		return snapshotPanels.get(mode);
	}

	/** Adds the child on top of the others, taking it from its former parent. */
	public void addChild(IWidget child) {
		Widget widget = (Widget) child;
		if (widget.getParent() != null) {
			widget.getParent().removeChild(widget);
		}
		children.add(widget);
		// The child's place and transforms are taken relative to this panel.
		state(Orientation.LANDSCAPE).addChild(widget.state(Orientation.LANDSCAPE));
		state(Orientation.PORTRAIT).addChild(widget.state(Orientation.PORTRAIT));
		widget.setParent(this);
		snapshotPanel(Orientation.LANDSCAPE).discardPanelSnapshot();
		snapshotPanel(Orientation.PORTRAIT).discardPanelSnapshot();
		requestRepaint();
	}

	public void removeChild(IWidget child) {
		Widget widget = (Widget) child;
		if (children.remove(widget)) {
			state(Orientation.LANDSCAPE).removeChild(widget.state(Orientation.LANDSCAPE));
			state(Orientation.PORTRAIT).removeChild(widget.state(Orientation.PORTRAIT));
			widget.setParent(null);
			snapshotPanel(Orientation.LANDSCAPE).discardPanelSnapshot();
			snapshotPanel(Orientation.PORTRAIT).discardPanelSnapshot();
			requestRepaint();
		}
	}

	public boolean contains(IWidget child) {
		return children.contains(child);
	}

	/** The first widget of the subtree with the id, or null. */
	public Widget lookup(String id) {
		if (id == null) {
			return null;
		}
		for (Widget child : children) {
			if (id.equals(child.getId())) {
				return child;
			}
		}
		for (Widget child : children) {
			if (child instanceof ParentWidget) {
				Widget found = ((ParentWidget) child).lookup(id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Every widget of the subtree in the group, depth first. */
	public List<Widget> lookupGroup(String groupId) {
		List<Widget> result = new ArrayList<Widget>();
		collectGroup(groupId, result);
		return result;
	}

	private void collectGroup(String groupId, List<Widget> result) {
		for (Widget child : children) {
			if (groupId != null && groupId.equals(child.getGroupId())) {
				result.add(child);
			}
			if (child instanceof ParentWidget) {
				((ParentWidget) child).collectGroup(groupId, result);
			}
		}
	}

	@Override
	protected void validateRegistrations() {
		super.validateRegistrations();
		// InteractiveWidget's constructor calls this before the children list exists.
		if (children == null) {
			return;
		}
		for (int i = 0, size = children.size(); i < size; i++) {
			children.get(i).validateRegistrations();
		}
	}

	/** Releases this widget's images and those of every widget below it. */
	@Override
	public void releaseResources() {
		super.releaseResources();
		for (IWidget child : getChildren()) {
			if (child instanceof Widget) {
				((Widget) child).releaseResources();
			}
		}
	}
}
