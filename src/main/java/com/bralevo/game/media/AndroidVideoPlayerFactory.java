/*
 * A singleton factory, created on the first getInstance call without locking, that returns a new
 * AndroidVideoPlayer on each create call.
 */
package com.bralevo.game.media;

public class AndroidVideoPlayerFactory implements VideoPlayer.Factory {
	
	private static VideoPlayer.Factory instance;
	
	public static VideoPlayer.Factory getInstance() {
		if (instance == null){
			instance = new AndroidVideoPlayerFactory();
		}
		return instance;
	}
	
	private AndroidVideoPlayerFactory() {}

	@Override
	public VideoPlayer create() {
		return new AndroidVideoPlayer();
	}
}
