package com.bralevo.game.widget;

import com.bralevo.game.widget.common.Slice;
import com.bralevo.ui.Orientable;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

/**
 * Receives the snapshots (one slice per orientation) of the scene element a
 * {@link CompositeWidget} stands for, and hands them to it.
 */
final class SnapshotCallBack implements Callback<Orientable<Slice>> {

	private static final Log logger = Logger.getLogger(SnapshotCallBack.class);

	private final CompositeWidget composite;

	SnapshotCallBack(CompositeWidget composite) {
		this.composite = composite;
	}

	@Override
	public void onSuccess(Orientable<Slice> result) {
		composite.receiveSlices(result);
	}

	@Override
	public void onFailure(Throwable cause) {
		logger.error("Failed to create snapshots for composite " + composite, cause);
		composite.receiveSlices(new Orientable<Slice>(null, null));
	}
}
