/*
 * Declares one lookup that turns a URL string into a PlayN Image.
 */
package com.bralevo.game.view.resources;

import playn.core.Image;

public interface ICrossOriginLoader {
	Image remoteImage(String url);
}
