/*
 * Scene shown while resources load: it keeps its root panel centred horizontally on the screen,
 * re-centring on every resize event, and hides the native loading screen once initialised.
 * Progress events reach changeProgress, which does nothing here and can be overridden.
 */
package com.bralevo.game.activity;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.activity.LoadingResourceEvent;
import com.bralevo.game.events.activity.LoadingResourceEventHandler;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.game.view.View;

import playn.core.PlayN;

/**
 * Scene shown while resources are loading.
 */
public class LoadingScene<T extends View> extends Scene<T> {


	public LoadingScene(T view, EventBus eventBus) {
		super(view);
		eventBus.addHandler(LoadingResourceEventHandler.class, new LoadingResourceEventHandler() {
			@Override
			public void resourceLoaded(LoadingResourceEvent event) {
				changeProgress(event.getPercent());
			}
		});
		eventBus.addHandler(ResizeScreenHandler.class, new ResizeScreenHandler() {
			@Override
			public void resizeScreen(int newWidth, int newHeight) {
				updateView();
			}
		});
	}

	@Override
	public void init() {
		super.init();
		updateView();
		// Runs after updateView, so the native loading screen goes away only once the panel is
		// positioned.
		GameContext.loadingScreen().hide();
	}

	protected void changeProgress(int percent) {
	}

	/**
	 * Only x changes, with integer division: with a screen width of 800 and a panel width of 300,
	 * x becomes 250 and y is kept.
	 */
	public void updateView() {
		int width = PlayN.graphics().screenWidth();
		view.rootPanel().setPosition((width - view.rootPanel().width()) / 2, view.rootPanel().y());
	}

}
