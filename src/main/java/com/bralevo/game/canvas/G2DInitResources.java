package com.bralevo.game.canvas;

import com.bralevo.game.context.AppKeysHolder;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import playn.core.Image;
import playn.core.Path;
import playn.core.util.Callback;

/**
 * Context that draws nothing and only tracks loading of the images it is asked to draw.
 * 
 * 
 */
public class G2DInitResources extends G2D {
	final static Log logger = Logger.getLogger(G2DInitResources.class);
 
	/**
	 * Single shared instance; counts carry across passes until reset() is called.
	 */
	private static final G2DInitResources INSTANCE = new G2DInitResources();
	
	/** set once all resources have been queried */
	private boolean queryAllResources = false;
	
	/** all requested resources */
	int counters = 0;
	
	/** all loaded resources */
	int loadedResources = 0;
	
	public static G2DInitResources getInstance() {
		return INSTANCE;
	}
	
	private G2DInitResources() {
	}

	private final class ResourcesLoadingCallback implements Callback<Image> {

		public ResourcesLoadingCallback() {
		}

		@Override
		public void onSuccess(Image result) {
			loadedResources++;
			check();
		}
		
		@Override
		public void onFailure(Throwable cause) {
			// A failed load still counts as finished so readiness is not blocked forever.
			logger.error("The resource can't properly load." + " Cause : " + cause.getMessage());
			loadedResources++;
			check();
		}
	}	
	
	/**
	 * Images that are already ready are not counted, so a pass of only ready images signals
	 * readiness as soon as querying is done.
	 */
	private void loadResource (Image image) {
		// check if images are ready or should be preloaded and wait for loading
		if (!image.isReady()) {
			counters++;
			image.addCallback(new ResourcesLoadingCallback());
		}
	}

	void check() {
		// signal readiness once querying is done and every requested resource has finished loading
		if (queryAllResources && counters == loadedResources) {
			AppKeysHolder.resourcesReady();
		}
	}
	/**
	 * Call before querying a new set of resources.
	 */
	public void reset(){
		queryAllResources = false;
		counters = 0;
		loadedResources = 0;
	}
	
	/**
	 * Marks that all resources have been queried and signals readiness
	 * through {@link #check() } if they are already loaded.
	 */
	public void queryingReady () {
		queryAllResources = true;
		check();
	}

	@Override
	public Path createPath() {
		return PathImpl.getInstance();
	}

	@Override
	public void drawRect(float x, float y, float w, float h, int color) {}

	@Override
	public void drawImage(Image image, float x, float y, float w, float h) {
		loadResource(image);
	}
	
	@Override
	public void drawImage(Image image, float x, float y, float w, float h,
			float sx, float sy, float sw, float sh) {
		loadResource(image);
	}

	@Override
	public void strokePath(Path path, int color, float w) {}

	@Override
	public void drawSmoothLine(float x0, float y0, float x1, float y1, int color, float w,
			boolean gradient) {}

	@Override
	public void drawLine(float x0, float y0, float x1, float y1, int color, float w) {}

	@Override
	protected void prepare() {}

	@Override
	protected void flush() {}
	
	/**
	 * Ignores every command and returns the shared instance so chained calls still work.
	 */
	private static class PathImpl implements Path {

		private static final PathImpl PATH = new PathImpl();
		
		public static Path getInstance () {
			return PATH;
		}
		
		@Override
		public Path reset() {
			return PATH;
		}

		@Override
		public Path close() {
			return PATH;
		}

		@Override
		public Path moveTo(float x, float y) {
			return PATH;
		}

		@Override
		public Path lineTo(float x, float y) {
			return PATH;
		}

		@Override
		public Path quadraticCurveTo(float cpx, float cpy, float x, float y) {
			return PATH;
		}

		@Override
		public Path bezierTo(float c1x, float c1y, float c2x, float c2y,
				float x, float y) {
			return PATH;
		}
		
	}


}
