package com.bralevo.game.widget;

/** Creates the snapshot holders of widgets. */
public final class SnapshotFactory {

	private SnapshotFactory() {
	}

	public static SnapshotElement create() {
		return new SnapshotElementImpl();
	}
}
