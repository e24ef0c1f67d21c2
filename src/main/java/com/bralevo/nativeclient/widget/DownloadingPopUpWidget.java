/*
 * A queued box widget that shows a dialog with a game's title, thumbnail and download progress and
 * listens to DownloadingServiceHelper for that game while on screen. Progress callbacks drive the
 * bar and an MB status line; a finished download dismisses the dialog and either starts the game
 * through the activity or, in simple mode, releases the screen orientation. Simple mode shows only
 * an OK button, the full mode a positive button that closes the game and a negative one. Every way
 * out goes through the overridden dismiss, which also unregisters the listener.
 */
package com.bralevo.nativeclient.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.parser.ConfigParser;
import com.bralevo.nativeclient.dynamicload.DownloadingServiceHelper;
import com.bralevo.nativeclient.messengers.RemoteMessengerAndroid;
import com.bralevo.nativeclient.model.GameRecord;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.overlay.view.AbstractGameItemView;
import com.bralevo.nativeclient.utils.log.NCLog;

public class DownloadingPopUpWidget extends AbstractBoxWidget {

	/**
	 * Set as the tag of every instance, so hideDialog with this tag hides all queued download
	 * popups.
	 */
	public static final String DOWNLOADING_WIDGET = "DOWNLOADING_WIDGET";
	/**
	 * 1024 × 1024 bytes, used for the MB figures in the status text.
	 */
	private static final double BYTES_IN_MB = 1048576.00;	
	/**
	 * Chooses the OK button and orientation reset over the positive and negative buttons and
	 * starting the game.
	 */
	private final boolean isSimpleWidget;

	
	private Dialog dialog;
	private ProgressBar progressBar;
	private TextView statusBar;
	private final String gameId;
    private static final String TAG = DownloadingPopUpWidget.class.getSimpleName();
    /**
     * Taken from the activity in showWidget and used when the download finishes.
     */
    private AbstractGameItemView.GameItemViewListener listener;
    
    /**
     * One instance per widget, so addListener and removeListener get the same reference.
     */
    private final DownloadingServiceHelper.IDownloadingServiceHelperListener mDownloadingListener = new DownloadingServiceHelper.IDownloadingServiceHelperListener() {
		
		@Override
		public void onProgress(int downloaded, int total, String title) {
			// downloadStarted sets the bar indeterminate; the first progress report switches it to
			// a real percentage.
			if (progressBar.isIndeterminate()){
				progressBar.setIndeterminate(false);
			}
			double myDownloaded = downloaded/BYTES_IN_MB;
			double myTotal = total/BYTES_IN_MB;
			// Example: 5242880 of 10485760 bytes gives 5.00/10.00MB and 50; the int cast
			// truncates, so 49.9 shows as 49.
			double percentage = 100.0 * myDownloaded / myTotal;

			progressBar.setProgress((int) percentage);
			
			statusBar.setText(String.format("%.2f/%.2fMB", myDownloaded, myTotal));
		}	

		@Override
		public void downloadStarted(String title) {
			progressBar.setIndeterminate(true);
		}

		@Override
		public void anotherDownloadStarted(String title) {
		}
		
		@Override
		public void downloadFinished(String title, boolean isPremium) {
			// The popup closes before the game starts; dismiss already removes the listener as
			// well.
			dismiss(DownloadingPopUpWidget.this, dialog);
			if (!isSimpleWidget) {
				// The game is looked up by the title the callback reports.
				listener.startNewGame(GamesProvider.getInstance().getGame(title));
			} else {
				// Simple mode resets the current activity's orientation to unspecified.
				NativeClient.getCurrentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			}
			DownloadingServiceHelper.getInstance().removeListener(gameId, mDownloadingListener);
		}

		@Override
		public void downloadEnqueued(String url) {
		}

		@Override
		public void onDownloadFailed(int taskStatus, String url, boolean isError) {
			// A failed download only closes the popup; no game is started.
			dismiss(DownloadingPopUpWidget.this, dialog);

		}

		@Override
		public void onConnectionLost(int taskStatus) {
		}

	};

	public DownloadingPopUpWidget(String gameId, boolean isSimpleWidget) {
		this.gameId = gameId;
		this.isSimpleWidget = isSimpleWidget;
		// The tag lets hideDialog find this widget while it is queued or shown.
		setDialogTag(DOWNLOADING_WIDGET);

	}
	
	public DownloadingPopUpWidget(String gameId) {
		this(gameId, false);
	}
	
	@Override
	protected int getLayout() {
		return R.layout.downloading_pop_up_widget;
	}

	@Override
	protected void showWidget(final Activity activity) {
		// An activity that cannot start games drops this widget from the queue and nothing is
		// shown.
		if (!(activity instanceof AbstractGameItemView.GameItemViewListener)) {
			widgets.remove(this);
			NCLog.w(TAG, "showWidget() called from wrong activity, " + activity + " must implement GameItemViewListener");
			return;
		}

		// Looked up on the calling thread and read inside the UI runnable for title and thumbnail.
		final GameRecord game = GamesProvider.getInstance().getGame(gameId);
		if (!(activity instanceof AbstractGameItemView.GameItemViewListener)){
			throw new IllegalArgumentException("Activity must implement " + AbstractGameItemView.GameItemViewListener.class);
		}
		this.listener = (AbstractGameItemView.GameItemViewListener) activity;
		activity.runOnUiThread(new Runnable() {
			@SuppressLint("NewApi") public void run() {
				dialog = new Dialog(activity, STYLE_CUSTOM_DIALOG);
				// Recording the dialog in message lets the base class's hide and
				// removeActiveDialog close it.
				message = dialog;
				hideTitleBar(dialog);
				// A boolean resource picks the wide or the regular layout.
				dialog.setContentView(activity.getResources().getBoolean(R.bool.useWideGameCell) 
						? R.layout.downloading_pop_up_widget_wide : R.layout.downloading_pop_up_widget);
                // Back press cancels the dialog, which reaches dismiss through the cancel listener
                // below.
                dialog.setCancelable(true);
				TextView title = (TextView) dialog.findViewById(R.id.downloading_pop_up_widget_title);
				title.setText(game.getTitle());
				ImageView icon = (ImageView) dialog.findViewById(R.id.downloading_pop_up_widget_icon);
				icon.setImageDrawable(ConfigParser.parseDrawable(activity.getResources(), game.getThumbnail(), 1));				
				progressBar = (ProgressBar) dialog.findViewById(R.id.downloading_pop_up_widget_progress_bar);
				statusBar = (TextView) dialog.findViewById(R.id.downloading_pop_up_widget_status_bar);
				
				Button ok = (Button) dialog.findViewById(R.id.downloading_pop_up_ok_btn);
				Button cancel = (Button) dialog.findViewById(R.id.downloading_pop_up_negative_btn);
				Button positive = (Button) dialog.findViewById(R.id.downloading_pop_up_positive_btn);

				// Only one set of buttons is wired; the others keep their layout visibility.
				if (isSimpleWidget) {
					initOkButton(activity, ok);
				} else {
					initPositiveButton(activity, positive);
					initNegativeButton(activity, cancel);
				}
				
				// Cancelling goes through dismiss so the queue advances and the listener is
				// removed.
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialogInterface) {
						dismiss(DownloadingPopUpWidget.this, dialog);
					}
				});
				
				dialog.show();
				// Set after show so later show calls just queue their widgets.
				dialogOnScreen = true;
				// Registered only once the dialog and its progress views exist.
				DownloadingServiceHelper.getInstance().addListener(gameId, mDownloadingListener);
			}
		});

	}
	
	private void initOkButton(final Activity activity, final Button ok) {
		// The null check lets layouts without this button still work.
		if (ok != null) {
			ok.setVisibility(View.VISIBLE);
            ok.setOnClickListener(new View.OnClickListener() {                    @Override
                public void onClick(View v) {
                    dismiss(DownloadingPopUpWidget.this, dialog);
                }
            });
        }
    }
	
	private void initPositiveButton(final Activity activity, final Button positive) {
		if (positive != null) {
			positive.setVisibility(View.VISIBLE);
			positive.setOnClickListener(new View.OnClickListener() {                    @Override
				public void onClick(View v) {
					// The popup is already gone when the activity is checked for
					// MessengerCallback; if it lacks it, an IllegalStateException is thrown
					// instead of closeGame.
					dismiss(DownloadingPopUpWidget.this, dialog);
					if (!(activity instanceof RemoteMessengerAndroid.MessengerCallback)){
                        throw new IllegalStateException("Activity must implement " + RemoteMessengerAndroid.MessengerCallback.class);
					}
                    ((RemoteMessengerAndroid.MessengerCallback) activity).closeGame();
                }
            });
        }
    }
	
	private void initNegativeButton(final Activity activity, final Button negative) {
		if (negative != null) {
			negative.setVisibility(View.VISIBLE);
			negative.setOnClickListener(new View.OnClickListener() {                    @Override
				public void onClick(View v) {
					dismiss(DownloadingPopUpWidget.this, dialog);
                }
            });
        }
    }	
    
	

	@Override
    public void dismiss(AbstractBoxWidget clb, Dialog dialog) {
        super.dismiss(clb, dialog);
        DownloadingServiceHelper.getInstance().removeListener(gameId, mDownloadingListener);
    }
}
