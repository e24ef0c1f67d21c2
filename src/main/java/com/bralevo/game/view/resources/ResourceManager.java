/*
 * Resolves resource paths against a ResourceMap (base directory, then a per-type subpath, then the
 * caller's relative path) and loads them through PlayN assets. Images are cached in a Pool keyed
 * by the resolved URL. getImage, containsImage and releaseImage all resolve through
 * prepareImageURL, so the same path always reaches the same pool entry. Paths containing "://" are
 * used unchanged and loaded remotely when either external flag is on. Placeholders in relative
 * image paths are filled from GameContext before resolution.
 */
package com.bralevo.game.view.resources;

import com.bralevo.game.context.GameContext;
import com.bralevo.utils.concurrent.Pool;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import playn.core.Image;
import playn.core.Platform;
import playn.core.PlayN;
import playn.core.Sound;
import playn.core.util.Callback;

/**
 * Facilitates resource injection in different contexts.
 * 
 */
public final class ResourceManager {
	
	protected final static Log log = Logger
			.getLogger(ResourceManager.class);
	
	public static final String CACHED_IMAGE = "CACHED_IMAGE";

	private final static String EXTERNAL_IMAGES_PLACEHOLDER = "${external_images}";
	private final static String GAME_CODE_PLACEHOLDER = "${game_code}";

	private final static String PROTOCOL_CONST = "://";
	
	/**
	 * Either this flag or EXTERNAL_IMG lets paths containing "://" bypass the resource map and
	 * load as remote images.
	 */
	@Deprecated
	public static boolean allowExternal = false;
	
	/**
	 * Creates an image the first time a key is retrieved; keys arrive already resolved by
	 * prepareImageURL.
	 */
	private final Pool<String, Image> imagePool = new Pool<String, Image>() {

		@Override
		public Image createObject(String key) {
			Image created;
			log.debug("Load: " + key);
			if ((allowExternal || EXTERNAL_IMG) && key.contains(PROTOCOL_CONST)) {
				// On HTML the remote image comes from the LoaderKeeper loader; other platforms use
				// the PlayN remote image loader.
				if(PlayN.platformType() == Platform.Type.HTML){	
					created = LoaderKeeper.getInstance().loader().remoteImage(key);							
				} else {
					created = PlayN.assets().getRemoteImage(key);
				}
			} else {
				created = PlayN.assets().getImage(key);	
			}
			return created;
		}
	};

	private final ResourceMap resourceMap;
	/**
	 * Static, so it is shared by every ResourceManager; it is set through allowCrossOrigin.
	 */
	private static boolean EXTERNAL_IMG = false;

	/**
	 * Constructs a ResourceManager backed by the given resource map.
	 * 
	 * @param resourceMap
	 *            The paths used to resolve resources
	 */
	public ResourceManager(final ResourceMap resourceMap) {

		this.resourceMap = resourceMap;
	}
	
	public static final boolean isCrossOrigin(){
		return EXTERNAL_IMG;
	}
	
	public static final void allowCrossOrigin(boolean allow){
		EXTERNAL_IMG = allow;
	}
	
	public ResourceMap getResourceMap() {
		return this.resourceMap;
	}

	/**
	 * Retrieves an image from cache or creates a new one
	 */
	public Image getImage(final String path) {
		final String url = prepareImageURL(path);
		return imagePool.retrieveObject(url);
	}

	public boolean containsImage(final String path) {
		final String url = prepareImageURL(path);
		return imagePool.contains(url);
	}

	private String prepareImageURL(final String path) {
		if ((allowExternal || EXTERNAL_IMG) && path.contains(PROTOCOL_CONST)) {
			return path;
		}
		return resourceMap.getBaseDirectory() + resourceMap.getImagesPath() + replacePlaceholders(path);
	}

	/**
	 * Load the jmm file from the assets folder.
	 * 
	 * @param path
	 *            The path of the jmm file relative to the jmm directory
	 * 
	 * @param callback
	 *            The callback to pass the resulting Jmm.
	 */
	public void getJmm(final String path, final Callback<String> callback) {
		// Loading is asynchronous; the text or the failure is delivered to the callback.
		final String fullPath = this.resourceMap.getBaseDirectory()
				+ this.resourceMap.getJmmPath() + path;
		PlayN.assets().getText(fullPath, callback);
	}

	/**
	 * @return A sound effect derived from the given resource
	 */
	public Sound getSound(final String path) {
		final String soundPath = this.resourceMap.getBaseDirectory()
				+ this.resourceMap.getSoundsPath() + path;
		return PlayN.assets().getSound(soundPath);
	}

	public void getText(final String path, final Callback<String> callback) {
		final String fullPath = this.resourceMap.getBaseDirectory()
				+ this.resourceMap.getTextsPath() + path;
		PlayN.assets().getText(fullPath, callback);
	}

	public void releaseImage(final String path) {
		final String url = prepareImageURL(path);
		this.imagePool.releaseObject(url);
	}
	
	private String replacePlaceholders(String url){
		
		// The external images value is substituted only when the path starts with the placeholder,
		// and a RuntimeException is thrown if GameContext has no "externalImagesPath".
		if(url.startsWith(EXTERNAL_IMAGES_PLACEHOLDER)){
			
			if(GameContext.get("externalImagesPath") !=null ){	
				
				url = url.replace(EXTERNAL_IMAGES_PLACEHOLDER, (String)GameContext.get("externalImagesPath"));				
			} else {
				throw new RuntimeException("Jmm file has dependency to external images path that cannot be resolved.");				
			}							
		} 
		
		// Every occurrence of the game code placeholder is replaced with the "game_code" value
		// from GameContext.
		if(url.contains(GAME_CODE_PLACEHOLDER)){
			url = url.replace(GAME_CODE_PLACEHOLDER, (String)GameContext.get("game_code"));
		}		
		
		return url;
	}
}
