/*
 * Callback that starts snapshot creation for its panel once the needed resources report success,
 * and hands the orientation slices to the composite's callback. A failure is only logged, so no
 * snapshot is started and the composite's callback gets nothing from here.
 */
package com.bralevo.game.widget;

import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

/**
 * After resources are loaded successfully then starting process of panel snapshot creation.
 */
public final class SnapshotResource implements Callback<Void> {
	
	private static final Log log = Logger.getLogger(SnapshotResource.class);
	
	private final PanelWidget panel;
	private final CompositeWidget comp;
	
	SnapshotResource(PanelWidget panelWidget, CompositeWidget composite){
		this.panel = panelWidget;
		this.comp = composite;
	}

	@Override
	public final void onSuccess(Void result) {
		log.debug("Successfully download resources for creation of snapshots.");
		UiUtil.snapshot(this.panel, this.comp.callback());
	}

	@Override
	public final void onFailure(Throwable cause) {
		log.error("Occurred an error during downloading resources necessary for creation of image snapshot.", cause);
	}
	
}
