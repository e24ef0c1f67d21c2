package com.bralevo.nativeclient.overlay;

import android.app.Activity;

import com.bralevo.nativeclient.dynamicload.DownloadingServiceHelper;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.model.GamesProvider;

public abstract class ActivityDelegate {

	protected Activity context;
	/**
	 * Starts enabled; subclasses lower or raise it as the game menu state changes.
	 */
	protected boolean backButtonEnabled = true;
	protected DownloadingServiceHelper downloadingHelper; 

	/**
	 * Constructor
	 * @param context activity context
	 */
	public ActivityDelegate(Activity context) {
		super();
		this.context = context;
        // The downloading helper singleton is fetched once, at construction.
        this.downloadingHelper = DownloadingServiceHelper.getInstance();
	}

	/**
	 * Implement this method to do a proper initialization
	 */
	public abstract void onActivityStart();

	/**
	 * Lifecycle event routine
	 */
	public void onActivityResume() {
		
	}

	/**
	 * Lifecycle event routine
	 */
	public void onActivityPause() {
		
	}

	/**
	 * Lifecycle event routine
	 */
	public abstract void onActivityStop();

	/**
	 * Lifecycle event routine
	 */
	public abstract void onActivityDestroy();

	/**
	 * Switches to the game. This is method can be used to start the game from the lobby
	 * @param game selected game
	 */
	public void gameSelected(GameRecord game) {
		// Delegates the launch to the games provider, using the hosting activity as the context.
		GamesProvider.getInstance().launchGame(context, game);
	}

	/**
	 * Checks if the Back button is enabled
	 * @return current state of the Back button flag
	 */
	public boolean isBackButtonEnabled() {
		return backButtonEnabled;
	}
}
