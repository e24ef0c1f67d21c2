package com.bralevo.game;

/**
 * Pauses the application by triggering a particular flag.
 * While paused, the game clock and the context timer are not advanced.
 * Pause requests are counted; the application resumes once every pause has been released.
 */
public final class StateSwitcher {

	/**
	 * Count of pause requests not yet released. It is static and not synchronized.
	 */
	private static int counter = 0;
	
	private StateSwitcher() {}
	
	/**
	 * {@link GameCore#pause()} is called only when this method is called first time since last resume in other cases return <b>false</b>
	 * @return <b>true</b> if the application is paused after{@link #pause()} call or <b>false</b> otherwise  
	 */
	public static boolean pause() {
		// Only the first of nested pauses pauses the game. For example, pause, pause returns true,
		// then false.
		if (counter++ == 0) {
			GameCore.pause();
			return true;
		}
		return false;
	}

	/**
	 * {@link GameCore#resume()} is called only when all references on {@link #pause()} will be removed, in other cases return <b>false</b>  
	 * @return <b>true</b> if the application is resumed after {@link #resume()} call or <b>false</b> otherwise  
	 */
	public static boolean resume() { 
		boolean isResumed = false;
		// Only the resume that releases the last pause resumes the game. For example, after two
		// pauses, resume returns false and then true.
		if (--counter == 0) {
			GameCore.resume();
			isResumed = true;
		}
		// An unmatched resume is clamped back to zero, so the next pause still pauses the game.
		if (counter < 0) {
			counter = 0;
		}
		return isResumed;
	}
	
	/**
	 * @return true if application is paused otherwise false.
	 */
	public static boolean isPaused() {
		return GameCore.isPaused();
	}

}
