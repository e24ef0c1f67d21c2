/*
 * A singleton factory, created on the first getInstance call without locking, that builds a new
 * AndroidAudioPlayer for each requested file name.
 */
package com.bralevo.game.media;

public class AndroidAudioPlayerFactory extends AudioPlayer.AbstractFactory {
	
	private static AudioPlayer.Factory instance;
	
	public static AudioPlayer.Factory getInstance() {
		if (instance == null){
			instance = new AndroidAudioPlayerFactory();
		}
		return instance;
	}
	
	private AndroidAudioPlayerFactory() {	}

	@Override
	public AudioPlayer create(String filename) {
		
		System.out.println("ANDROID AUDIOPLAYERFACTORY GET PLAYER");
		
		return new AndroidAudioPlayer(filename);
	}
}
