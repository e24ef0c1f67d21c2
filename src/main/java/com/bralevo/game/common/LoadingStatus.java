package com.bralevo.game.common;

/**
 * Used to keep preloading status - completion percentage.
 * 
 */
public final class LoadingStatus {

	/**
	 * Num assets loaded up to moment.
	 */
	public int numLoaded;

	/**
	 * Num assets to load total.
	 */
	private final int total;

	public LoadingStatus(int total) {
		this.total = total;
	}

	/**
	 * @return loading completion percentage
	 */
	public int getCompletionPercentage() {
		// Zero total counts as 100. Integer division floors: 2 of 3 gives 66.
		return total == 0 ? 100 : (numLoaded * 100 / total);
	}

	/**
	 * @return if the loading is complete
	 */
	public boolean isLoadingComplete() {
		// Only exactly 100 counts as complete; more loaded than total gives over 100 and returns
		// false.
		return 100 == getCompletionPercentage();
	}

}
