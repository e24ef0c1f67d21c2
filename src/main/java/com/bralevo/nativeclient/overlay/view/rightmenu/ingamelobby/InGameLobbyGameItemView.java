/*
 * Renders one game row in the in-game lobby, with a thumbnail, a title, a dimming layer and a
 * download progress bar, and reacts to download events for its game. The constructor fills the row
 * from the game record and sets the dim layer from the module's broken state. The download
 * callbacks show, advance or hide the bar and refresh that state, calling the inherited
 * saveProgress, loadProgress and resetProgress. measure and setHeight let a parent size the row
 * and animate its height.
 */
package com.bralevo.nativeclient.overlay.view.rightmenu.ingamelobby;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.parser.ConfigParser;
import com.bralevo.nativeclient.dynamicload.ModuleDialogsHelper;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.overlay.view.AbstractGameItemView;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;

public class InGameLobbyGameItemView extends AbstractGameItemView implements ViewTreeObserver.OnGlobalLayoutListener {

	private static final String TAG = InGameLobbyGameItemView.class.getSimpleName();
	private ImageView image;
	private TextView title;
	private View dimPanel;
	private ProgressBar progressBar;
	
	public InGameLobbyGameItemView(Context context, GameRecord game, ViewGroup root) {
		super(context, game, root);
		// Tablets get their own row layout; both layouts must contain the view ids looked up
		// below.
		inflate(getContext(), !AndroidUtils.isTablet() ? R.layout.in_game_lobby_game_item : R.layout.in_game_lobby_game_item_tab, this);
		
		image = (ImageView) findViewById(R.id.quick_menu_game_item_image);
		title = (TextView) findViewById(R.id.quick_menu_game_item_title);
		progressBar = (ProgressBar) findViewById(R.id.quick_menu_game_item_download_bar);
		dimPanel =  findViewById(R.id.quick_menu_game_item_dim_foreground);
		
		title.setText(game.getTitle());
		image.setImageDrawable(ConfigParser.parseDrawable(NativeClient.app().getResources(), game.getThumbnail(), 1));
		progressBar.setProgressDrawable(NativeClient.app().getResources().getDrawable(R.drawable.gameloadingprogress));
		// The dim layer starts visible; checkModuleBroken below hides it when the module is not
		// broken.
		dimPanel.setVisibility(View.VISIBLE);
		
		requestLayout();
		invalidate();
		
		checkModuleBroken();
		
		// This listener only removes itself on the first layout and does nothing else.
		getViewTreeObserver().addOnGlobalLayoutListener(this);
		
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onGlobalLayout() {
		// removeOnGlobalLayoutListener exists from Jelly Bean onward; older releases need
		// removeGlobalOnLayoutListener.
		if (AndroidUtils.isJellyBeanOrLater()) {
			getViewTreeObserver().removeOnGlobalLayoutListener(this);
		} else {
			getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
	
	@Override
	public void updateUi() {
		progressBar.setVisibility(View.GONE);
		checkModuleBroken();
		requestLayout();
		invalidate();
	}

	/**
	 * Gives the row MATCH_PARENT width and WRAP_CONTENT height params if it has none, then
	 * measures it unconstrained, so getMeasuredHeight returns its natural height.
	 */
	public void measure() {
		if(getLayoutParams() == null)
			setLayoutParams(new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		measure(0,0);
	}
	
	/**
	 * Does nothing while the row has no layout params, for example before measure() is called or
	 * before the row is added to a parent.
	 */
	public void setHeight(int height) {
		if(getLayoutParams() != null) {
			getLayoutParams().height = height;
			requestLayout();
		}
	}
	
	@Override
	public void onProgress(int downloaded, int total, String gameId) {
		// Works in KB so the multiplication by 100 stays within int for large sizes. Example:
		// 512000 of 2048000 bytes gives 500 * 100 / 2000 = 25. A total under 1024 bytes is computed
		// in bytes, and an unknown (zero) total shows 0.
		int totalKb = total / 1024;
		int currentPercent = totalKb > 0 ? (downloaded / 1024) * 100 / totalKb : (total > 0 ? downloaded * 100 / total : 0);
		progressBar.setProgress(currentPercent);

		requestLayout();
		invalidate();
	}

	@Override
	public void downloadStarted(String gameId) {
		progressBar.setProgress(0);
		progressBar.setVisibility(View.VISIBLE);

		requestLayout();
		invalidate();
	}

	@Override
	public void anotherDownloadStarted(String gameId) {
		saveProgress();
	}

	@Override
	public void downloadFinished(String gameId, boolean deffered) {
		updateUi();
		resetProgress();
	}

	@Override
	public void downloadEnqueued(String gameId) {
		// Progress is saved or loaded depending on saveRequired; then downloadStarted still resets
		// the bar to 0 and shows it.
		if(saveRequired())
			saveProgress();
		else 
			loadProgress();
		
		downloadStarted(gameId);
	}

	@Override
	public void onDownloadFailed(int errorCode, String gameId, boolean deffered) {
		saveProgress();
		// Error code 1001 only saves progress, with the UI refresh and the failure dialog skipped.
		// A deferred failure refreshes the UI but shows no dialog.
		if(errorCode != 1001) {
			updateUi();
			if (!deffered)
				ModuleDialogsHelper.showDownloadFailed(gameId, errorCode);
		}
	}

	@Override
	public void onConnectionLost(int errorCode) {
		saveProgress();
	}

	@Override
	protected void checkModuleBroken(boolean broken) {
		NCLog.i(TAG, "checkModuleBroken: [" + mGameRecord.getGameCode()+"] -> "+broken);
		// A broken module keeps the row dimmed; a working one clears the dim layer, hides the bar
		// and resets the stored progress.
		if(broken){
			dimPanel.setVisibility(View.VISIBLE);
		}else{
			dimPanel.setVisibility(View.INVISIBLE);
			progressBar.setProgress(0);
			progressBar.setVisibility(View.GONE);
			resetProgress();
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof InGameLobbyGameItemView) {
			return super.equals(obj);
		} else {
			return false;
		}
	}

	@Override
	protected void updateViewOnLoadProgress(int downloaded, int total) {		
		// Reuses onProgress so that loaded progress and live progress compute the percent the same
		// way.
		onProgress(downloaded, total, getGameId());
	}

}
