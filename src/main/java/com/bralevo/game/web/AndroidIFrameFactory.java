/*
 * Each create fills in defaults (the PlayN graphics size, position 0,0) and passes them to the
 * five-argument version, which reuses the shared AndroidIFrame and applies position and size.
 */
package com.bralevo.game.web;

import playn.core.PlayN;

public class AndroidIFrameFactory implements WebView.Factory {

	@Override
	public WebView create(final String url) {

		int width = PlayN.graphics().width();
		int height = PlayN.graphics().height();
		return create(url, width, height);
	}

	@Override
	public WebView create(final String url, final int width, final int height) {

		return create(url, width, height, 0, 0);
	}

	@Override
	public WebView create(final String url, final int width, final int height, final int x, final int y) {

		AndroidIFrame iframe = AndroidIFrame.getInstance(url);
		iframe.setPosition(x, y);
		iframe.setSize(width, height);
		return iframe;
	}

}
