/*
 * Runs a forced app update as a set of sibling screens inside one root layout, showing exactly one
 * at a time for download, progress, install, network error or blank. A ForceUpdateController,
 * built in onCreate with this activity, does the work. The buttons call its startDownload and
 * updateApp, onStart and onStop are forwarded to it, and a connectivity broadcast receiver passes
 * it each connection change. Because the controller holds this activity, it can drive the public
 * navigate, setProgress and dialog methods. The receiver is registered in onCreate and
 * unregistered in onDestroy, so the two calls stay paired over the activity's life.
 */
package com.bralevo.nativeclient.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.appupdate.ForceUpdateController;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.nativeclient.widget.MessageBoxWidget;

/**
 * Versions update mechanism
 * 
 */
public class ForceUpdateActivity extends BaseActivity {

	public static final String LOG_TAG = ForceUpdateActivity.class.getSimpleName();

	private static final String UPDATE_FAILED_DIALOG = "UPDATE_FAILED_DIALOG";
	/**
	 * 1024 * 1024, so byte counts in setProgress are shown in binary megabytes.
	 */
	private static final double BYTES_IN_MB = 1048576.0;

	private ViewGroup rootHoder;

	private ProgressBar progressBar;
	private TextView statusTv;
	private ForceUpdateController updateController;

	/**
	 * Fires on every CONNECTIVITY_ACTION broadcast. It re-reads the current connection state
	 * rather than trusting the intent, then forwards it to the controller if one exists.
	 */
	private final BroadcastReceiver connectionLostListener = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			boolean connected = AndroidUtils.hasConnection(context);
			NCLog.d(LOG_TAG, connected ? "connected" : "connection lost");
			if (updateController != null){
				updateController.onInternetConnectionStateChanged(connected);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.force_update_activity);
		initView();
		// The click listeners set up in initView dereference this field only when tapped, so
		// building the controller after initView is fine. It must exist before onStart, which
		// Android calls after onCreate returns.
		updateController = new ForceUpdateController(this);

		IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectionLostListener, intentFilter);
	}

	private void initView() {
		rootHoder = (ViewGroup) findViewById(R.id.root_holder);
		final View downloadButton = findViewById(R.id.download_button);
		final View installButton = findViewById(R.id.install_button);
		progressBar = (ProgressBar) findViewById(R.id.app_update_progress);
		statusTv = (TextView) findViewById(R.id.app_update_status);
		// Called with 0, 0 so the bar and label start empty: 0.0 / 0.0 is NaN, the int cast of NaN
		// is 0, and the label reads 0.00/0.00MB.
		setProgress(0, 0);
		downloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Switches to the progress screen before starting the download, so progress
				// updates land on a visible view.
				navigateToLoadingProgressScreen();
				updateController.startDownload();
			}
		});

		installButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateController.updateApp();
			}
		});
	}

	/**
	 * Converts both byte counts to megabytes and derives the percentage from them. For example,
	 * 5,242,880 of 10,485,760 bytes gives 5.00/10.00MB and 100 * 5 / 10 = 50. String.format uses
	 * the default locale, so the decimal separator can be a comma.
	 */
	public void setProgress(final long downloadedSize, final long totalSize) {
		final double downloaded = downloadedSize / BYTES_IN_MB;
		final double total = totalSize / BYTES_IN_MB;
		progressBar.setProgress((int) (100 * downloaded / total));
		statusTv.setText(String.format("%.2f/%.2fMB", downloaded, total));
	}

	@Override
	protected void onStart() {
		super.onStart();
		updateController.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		updateController.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(connectionLostListener);
	}

	/**
	 * Hides every direct child of the root, then shows the view with the given id. The id must
	 * belong to a direct child: a nested view would stay hidden under its GONE parent, and an id
	 * absent from the root makes findViewById return null and throw here.
	 */
	private void navigateToScreen(final int id) {
		final int count = rootHoder.getChildCount();
		for (int i = 0; i < count; i++) {
			rootHoder.getChildAt(i).setVisibility(View.GONE);
		}
		rootHoder.findViewById(id).setVisibility(View.VISIBLE);
	}

	public void navigateToDownloadScreen() {
		Log.d(LOG_TAG,"navigateToDownloadScreen");
		navigateToScreen(R.id.download_button_screen);
	}

	public void navigateToInstallScreen() {
		Log.d(LOG_TAG,"navigateToInstallScreen");
		navigateToScreen(R.id.install_button_screen);
	}

	public void navigateToLoadingScreen() {
		Log.d(LOG_TAG,"navigateToLoadingScreen");
		navigateToScreen(R.id.blank_screen);
	}

	public void navigateToNetworkErrorScreen() {
		Log.d(LOG_TAG,"navigateToNetworkErrorScreen");
		navigateToScreen(R.id.network_error_screen);
	}
	
	public void navigateToLoadingProgressScreen() {
		Log.d(LOG_TAG,"navigateToLoadingProgressScreen");
		navigateToScreen(R.id.loading_progress_screen);
	}
	
	public void navigateToBlankScreen() {
		Log.d(LOG_TAG,"navigateToBlankScreen");
		navigateToScreen(R.id.blank_screen);
	}

	/**
	 * Builds a message box with a close button and shows it on NativeClient's current activity
	 * rather than necessarily on this one. It is tagged so that hideUpdateFailedDialog can dismiss
	 * it by that tag.
	 */
	public void showUpdateFailedDialog() {
		Log.d(LOG_TAG,"showUpdateFailedDialog");
		MessageBoxWidget.Builder msgBoxBuilder = new MessageBoxWidget.Builder(
				NativeClient.app().getResources().getString(R.string.com_pt_update_failed_dialog));
		msgBoxBuilder.setPositiveButtonTitle(NativeClient.app().getResources().getString(R.string.com_pt_btn_close));
		MessageBoxWidget dialog = msgBoxBuilder.build();
		dialog.setDialogTag(UPDATE_FAILED_DIALOG);
		dialog.show(NativeClient.getCurrentActivity());
	}

	public void hideUpdateFailedDialog() {
		MessageBoxWidget.hideDialog(UPDATE_FAILED_DIALOG);
	}
}
