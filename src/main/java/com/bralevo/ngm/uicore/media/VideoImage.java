package com.bralevo.ngm.uicore.media;

import playn.core.Image;

/**
 * Defines common interface for Image, that is rendered from video stream.
 * 
 */
public interface VideoImage extends Image {
    	
}
