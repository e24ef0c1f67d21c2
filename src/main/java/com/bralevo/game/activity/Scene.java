/*
 * Base class pairing a view with the lifecycle hooks the stage calls: init, show, update, paint
 * and hide. show() preloads the images a subclass lists in getImagesNeedPreLoad and makes the root
 * visible only once all of them have loaded, or at once when the list is empty. paint() redraws
 * the root only while the global G2D dirty flag is set, and hide() releases the root's resources
 * and hides it.
 */
package com.bralevo.game.activity;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.common.LoadingStatus;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.LoadingResourceEvent;
import com.bralevo.game.events.activity.LoadingResourceEventHandler;
import com.bralevo.game.view.View;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.ngm.core.jmm.model.resource.ImageResource;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.reflection.Reflection;

import java.util.HashSet;
import java.util.Set;

import playn.core.Image;
import playn.core.util.Callback;
import playn.core.util.Clock;

/**
 * Abstract scene.
 */
public abstract class Scene<T extends View> {

	protected final T view;

	public Scene(T view) {
		this.view = view;
	}

	public T getView() {
		return view;
	}

	public ParentWidget getRoot() {
		return view.rootPanel();
	}

	public void update(Clock clock) {}

	public void paint(G2D canvas, Clock clock) {
		if (G2D.DIRTY_FRAME)
			getRoot().repaint(canvas);
	}

	public void init() {
	}

	public void hide() {
		getRoot().releaseResources();
		getRoot().setVisible(false);
	}

	public void show() {
		loadAndShow(new LoadingResourceEventHandler() {
			@Override
			public void resourceLoaded(LoadingResourceEvent event) {
				getRoot().setVisible(true);
			}
		});
	}

	public int width() {
		return getRoot().width();
	}

	public int height() {
		return getRoot().height();
	}

	public String getId() {
		return getRoot().getId();
	}

	protected Set<ImageResource> getImagesNeedPreLoad() {
		return new HashSet<ImageResource>();
	}

	/**
	 * One event object is reused for every progress update, and its percent comes from a
	 * LoadingStatus sized to the number of images.
	 */
	void loadAndShow(final LoadingResourceEventHandler handler) {
		Set<ImageResource> images = getImagesNeedPreLoad();
		final LoadingResourceEvent loadingEvent = new LoadingResourceEvent(0);
		if (images.isEmpty()) {
			loadingEvent.setPercent(100);
			handler.resourceLoaded(loadingEvent);
		} else {
			final LoadingStatus loadingStatus = new LoadingStatus(images.size());
			final Callback<Image> callback = new Callback<Image>() {
				@Override
				public void onSuccess(Image resource) {
					// The counter is shared by all the image callbacks and the handler fires only
					// when every image has loaded; a failure is only logged and never counted, so
					// after a single failed image the root stays hidden.
					loadingStatus.numLoaded++;
					loadingEvent.setPercent(loadingStatus.getCompletionPercentage());
					if (loadingStatus.isLoadingComplete()) {
						// The dirty flag is set before the handler runs, so the next paint()
						// redraws the newly shown root.
						G2D.DIRTY_FRAME = true;
						handler.resourceLoaded(loadingEvent);
					}
				}

				@Override
				public void onFailure(Throwable err) {
					Logger.error("Failed with message: " + err.getMessage());
				}
			};
			for (ImageResource image : images)
				GameContext.resources().getImage(image.getUrl()).addCallback(callback);
		}
	}

	/**
	 * Returns the simple class name, which the stage uses in its log lines.
	 */
	@Override
	public String toString() {
		return Reflection.simpleName(getClass());
	}
}
