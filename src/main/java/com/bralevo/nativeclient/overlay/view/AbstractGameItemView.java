/*
 * Clickable tile for one game record that adds itself to or removes itself from a given container
 * and, when tapped, asks the hosting context to start the game. Download progress is cached in
 * fields by setProgress, written by saveProgress to the LOADING_PROGRESS preferences under keys
 * prefixed with the game code, and replayed into the subclass by loadProgress; resetProgress
 * clears the enqueued flag.
 */
package com.bralevo.nativeclient.overlay.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.controllers.TouchController;
import com.bralevo.nativeclient.dynamicload.DownloadingServiceHelper;
import com.bralevo.nativeclient.dynamicload.ModulesProvider;
import com.bralevo.nativeclient.model.GameRecord;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractGameItemView extends RelativeLayout implements View.OnClickListener, DownloadingServiceHelper.IDownloadingServiceHelperListener {

	/**
	 * Shared by all instances, so ids are distinct within the process; equals compares these ids.
	 */
	private static final AtomicInteger sIdCounter = new AtomicInteger();
	protected ViewGroup mRoot;
	protected GameRecord mGameRecord;

	protected GameItemViewListener mGameItemListener;
    private static final String loadingPrefs = "LOADING_PROGRESS";

	private int lastDownloadedSize = -1;
	private int lastTotalSize = -1;

	public interface GameItemViewListener {
		public abstract void startNewGame(GameRecord gameRecord);
	}

	protected abstract void updateUi();

	public AbstractGameItemView(Context context, GameRecord gameRecord, ViewGroup root) {
		super(context);

		// The context must be the listener; otherwise construction fails here before any field is
		// set.
		if (!(context instanceof GameItemViewListener)) throw new ClassCastException("context must implement " + GameItemViewListener.class);
		this.mGameItemListener = (GameItemViewListener)context;
		this.mRoot = root;
		this.mGameRecord = gameRecord;
		setId(sIdCounter.getAndIncrement());
		setOnClickListener(this);
	}

	public GameRecord getInfo() {
		return mGameRecord;
	}

	public void show() {
		// Guards against adding a view that already has a parent, which ViewGroup.addView rejects.
		if (getParent() == null) {
			mRoot.addView(this);
		}
	}

	public void hide() {
		mRoot.removeView(this);
	}

	public void checkModuleBroken() {
		// Looks the module up on the calling thread; CheckModuleBrokenAsyncTask does the same off
		// the main thread.
		checkModuleBroken(ModulesProvider.getModuleById(mGameRecord.getGameCode(), NativeClient.app()).isBroken());
	}

	protected abstract void checkModuleBroken(boolean broken);

	public void onClick(View v) {
		if (!TouchController.preventClick()) {
			mGameItemListener.startNewGame(mGameRecord);
		}
	}

	public String getGameId() {
		return mGameRecord.getGameCode();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AbstractGameItemView && ((AbstractGameItemView)o).getId() == this.getId();
	}

	protected abstract void updateViewOnLoadProgress(int downloaded, int total);

	protected void resetProgress() {
		SharedPreferences sp = NativeClient.app().getSharedPreferences(loadingPrefs, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Keys are the game code plus a suffix, so game code g1 uses g1enqueued, g1downloaded and
		// g1total.
		editor.putBoolean(getGameId() + "enqueued", false);
		editor.commit();
	}

	protected void saveProgress() {
		// Writes only when the cached downloaded count is above 0; values of 0 or -1 skip the
		// write.
		if (saveRequired()) {
			SharedPreferences sp = NativeClient.app().getSharedPreferences(loadingPrefs, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt(getGameId() + "downloaded", lastDownloadedSize);
			editor.putInt(getGameId() + "total", lastTotalSize);
			editor.putBoolean(getGameId() + "enqueued", true);
			editor.commit();
			// Resetting to -1 makes a second save without a new setProgress a no-op.
			lastTotalSize = -1;
			lastDownloadedSize = -1;
		}
	}

	protected boolean saveRequired() {
		return lastDownloadedSize > 0;
	}

	protected void loadProgress() {
		SharedPreferences sp = NativeClient.app().getSharedPreferences(loadingPrefs, Context.MODE_PRIVATE);
		boolean enqueued = sp.getBoolean(getGameId() + "enqueued", false);
		if (enqueued) {
			int downloaded = sp.getInt(getGameId() + "downloaded", 0);
			// A missing entry reads as 0 downloaded of 1 total.
			int total = sp.getInt(getGameId() + "total", 1);
			updateViewOnLoadProgress(downloaded, total);
		}
	}

	protected void setProgress(int download, int total) {
		lastDownloadedSize = download;
		lastTotalSize = total;
	}

	/**
	 * params[0] is the game code; the result reaches checkModuleBroken(boolean) on the main
	 * thread.
	 */
	protected class CheckModuleBrokenAsyncTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			return ModulesProvider.getModuleById(params[0], NativeClient.app()).isBroken();
		}

		@Override
		public void onPostExecute(Boolean result) {
			checkModuleBroken(result);
		}

	}

}
