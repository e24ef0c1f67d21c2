package com.bralevo.game.activity;

/**
 * Loading screen interface.
 */
public interface LoadingScreen {
	/**
	 * Classpath resource paths used when no image is given.
	 */
	public static final String DEFAULT_LOADING_IMAGE_URL = "com/bralevo/resources/speedTest.png";
	public static final String DEFAULT_LOADING_BACKGROUND_IMAGE_URL = "com/bralevo/resources/shadow_loading_BG.png";


	/**
	 * show(int) waits the given number of milliseconds before showing. hide() also cancels a
	 * pending delayed show.
	 */
	void show();
	void show(int millis);
	void hide();

	/**
	 * Is loading screen visible or not.
	 *
	 * @return true if visible
	 */
	boolean isShown();

	void update();
}
