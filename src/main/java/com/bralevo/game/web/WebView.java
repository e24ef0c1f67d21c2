/*
 * Defines a platform-neutral embedded web page: the game loads a URL, shows or hides it, sets its
 * geometry, sends it messages and receives load and message callbacks through registered handlers.
 * Factory creates instances from a URL with optional size and position, and each platform supplies
 * its own factory.
 */
package com.bralevo.game.web;

import com.bralevo.game.events.activity.OnLoadHandler;
import com.bralevo.game.events.activity.OnMessageHandler;

public interface WebView {
	
	public static interface Factory {
		
		WebView create(String url);

		/**
		 * start with width and height
		 *  
		 * */
		WebView create(String url, int width, int height);

		/** 
		 * start with width, height and exact x,y position point. 
		 * */
		WebView create(String url, int width, int height, int x, int y);

 
		/**
		 * Every create throws UnsupportedOperationException, for platforms without a web view.
		 */
		Factory UNSUPPORTED = new Factory() {
			@Override
			public WebView create(String url) {
                throw new UnsupportedOperationException(
                    "WebView has no impemenation in current platform.");
			}

			@Override
			public WebView create(String url, int width, int height) {
				throw new UnsupportedOperationException(
					    "WebView has no impemenation in current platform.");
			}

			@Override
			public WebView create(String url, int width, int height, int x,
					int y) {
				 throw new UnsupportedOperationException(
				    "WebView has no impemenation in current platform.");
			}	
					
		};
	}

	void addHandler(OnLoadHandler onLoadHandler);

	void addHandler(OnMessageHandler onMessageHandler);

	void close();

	String getUrl();

	boolean isOpened();

	void open();

	void setPosition(int x, int y);

	void setSize(int width, int height);

	void setUrl(String url);

	void sendMessage(final String message);

	/**
	 * Override to define behavior for back button on webpage
	 * (e.g.  for Android)
	 *  
	 * */
	void back();

}
