/*
 * Image resource that fetches its picture through Resources by URL, reports when it is ready, and
 * carries a flag for preloading its texture. prepare starts the retrieval and calls back once the
 * image has finished loading, while image() and isImageReady fetch lazily when prepare was never
 * run.
 */
package com.bralevo.ngm.uicore.resources;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.utils.concurrent.Callback;

import playn.core.Image;

public class ImageResource extends LoadableResource {

	public final static String PRELOAD_TEXTURE = "preload.texture";
	
	
	/**
	 * Shared placeholder whose image() ignores the URL and returns G2D.emptyImage(); the "NULL"
	 * URL only passes the non-empty URL check.
	 */
	public static final ImageResource EMPTY = new ImageResource("NULL") {
		@Override
		public Image image() {
			return G2D.emptyImage();
		}
	};

	
	private Image image;
	
	/**
	 * This has no initializer, so the value that setup assigns during the superclass constructor
	 * is kept.
	 */
	private boolean preloadTexture;
	
	
	public ImageResource(JMObject<JMNode> config) { super(config); }
	
	public ImageResource(String url) { super(url); }
	
	
	@Override
	public void prepare(final Callback<LoadableResource> onReady) {
		String url = getUrl();
		image = Resources.retrieveImage(url);
		image.addCallback(new playn.core.util.Callback<Image>() {
			@Override
			public void onSuccess(Image result) {
				image = result;
				onReady.onSuccess(ImageResource.this);
			}
			@Override
			public void onFailure(Throwable cause) {
				onReady.onFailure(cause);
			}
		});
	}

	
	public Image image() {
		if (image == null)
			image = Resources.retrieveImage(getUrl());
		return image;
	}

	
	@Override
	protected void setup(JMObject<JMNode> config) {
		super.setup(config);
		preloadTexture = config.getValue(PRELOAD_TEXTURE).asBoolean(true);
	}

	
	public boolean isImageReady() {
		if (image == null) {
			// Returns false until Resources reports the URL as loaded, so no image is fetched just
			// by polling.
			if(!Resources.isImageLoaded(getUrl())) return false;
			image = Resources.retrieveImage(getUrl());
		}
		return image.isReady();
	}

	
	public boolean needPreloadTexture() {
		return preloadTexture;
	}

	

}
