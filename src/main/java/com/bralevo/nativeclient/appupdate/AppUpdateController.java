/*
 * Runs the in-lobby app update flow: it listens to an AppUpdateHelper for version checks and app
 * downloads, and to the shared DownloadingServiceHelper for queued download progress. From those
 * events it toggles the progress icon and AppUpdateView and shows message boxes. The
 * updateEnqueued and requestOnResume flags, a static progress tracker and two SharedPreferences
 * flags decide what is shown. Each state change is pushed to the OnAppUpdateOptionsChangedListener
 * through notifyListener. The constructor registers with the download service, onDestroy
 * unregisters it, and onStart/onStop attach and detach the helper listener.
 */
package com.bralevo.nativeclient.appupdate;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.dynamicload.DownloadingServiceHelper;
import com.bralevo.nativeclient.dynamicload.ModuleResource;
import com.bralevo.nativeclient.dynamicload.ModulesProvider;
import com.bralevo.nativeclient.overlay.view.dynamicload.AppUpdateView;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.log.NCLog;
import com.bralevo.nativeclient.widget.MessageBoxWidget;

import java.io.File;

/**
 * Class controllers downloading process, handles UI events/ dialogs
 */
public class AppUpdateController implements
        AppUpdateHelper.AppUpdateHelperListener,
        DownloadingServiceHelper.IDownloadingServiceHelperListener {
	public static final String LOG_TAG = AppUpdateController.class.getSimpleName();
	/**
	 * Preference keys recording that the download or update dialog was already shown; reset()
	 * clears both so the automatic dialogs can appear again.
	 */
	private static final String DOWNLOAD_SHOWED = "download_showed";
	private static final String UPDATE_SHOWED = "update_showed";
	private final OnAppUpdateOptionsChangedListener listener;
	private final Context context;
	private final AppUpdateHelper updateHelper;
	private View downloadingInProgressIcon;

	private AppUpdateView appUpdateView;

	private DownloadingServiceHelper downloadingServiceHelper;
	/**
	 * Starts true so the first Connected state or regained connection triggers a version request;
	 * cleared once that request is made and set again when a fetch fails.
	 */
	private boolean requestOnResume = true;


	/**
	 * Static, so progress outlives one controller instance; the constructor seeds the new view
	 * from it.
	 */
	private static ProgressHandler progressHandler = new ProgressHandler();

	/**
	 * True from downloadStarted or downloadEnqueued until the download finishes, fails or the
	 * connection drops; it is ORed with updateHelper.isDownloading() so the UI shows activity
	 * while the service download is still queued.
	 */
	boolean updateEnqueued;

	private boolean activityStarted;
	private boolean activityIsVisible;

	/**
	 * Both views are looked up in lobbyFrame and used directly, so the frame must contain
	 * downloadingInProgressIcon and app_update_view; the icon stays hidden until a progress or
	 * state event shows it.
	 */
	public AppUpdateController(final Context context, View lobbyFrame, final OnAppUpdateOptionsChangedListener listener) {

		this.listener = listener;

		downloadingInProgressIcon = lobbyFrame.findViewById(R.id.downloadingInProgressIcon);
		appUpdateView = (AppUpdateView) lobbyFrame.findViewById(R.id.app_update_view);
		downloadingInProgressIcon.setOnClickListener(iconClickListerner);
		downloadingInProgressIcon.setVisibility(View.GONE);

		this.context = context;
	    File destFolder = new File(context.getFilesDir(), "downloadedApps");
	    updateHelper = new AppUpdateHelper(context, destFolder);

		downloadingServiceHelper = DownloadingServiceHelper.getInstance();
		appUpdateView.setProgress(progressHandler.getProgress(), progressHandler.getTotal());
		String DOWNLOAD_UID = "update_id";
		// The same "update_id" key is used in onDestroy to remove this listener, so the two
		// strings must stay equal.
		downloadingServiceHelper.addListener(DOWNLOAD_UID,this);


	}

	public void reset() {
		saveBoolean(DOWNLOAD_SHOWED, false);
		saveBoolean(UPDATE_SHOWED, false);
	}

	public void onActivityBecomeVisible() {
		activityIsVisible = true;
		notifyListener();
	}

	public void onStart() {
		activityStarted = true;
		updateHelper.addListener(this);
		updateHelper.onStart();
	}
	
	/**
	 * If a download is running, only the progress panel is revealed; otherwise a one-shot adapter
	 * removes itself on either callback and shows the failure, no-update or offer dialog, passing
	 * true so the offer appears even if shown before.
	 */
	public void checkForUpdates() {
		if (updateHelper.isDownloading()) {
			appUpdateView.setVisibility(View.VISIBLE);
		} else {
			AppUpdateHelper.AppUpdateAdapter checkUpdateListener = new AppUpdateHelper.AppUpdateAdapter() {
				@Override
				public void onFetchAppVersionFailed() {
					super.onFetchAppVersionFailed();
					updateHelper.removeListener(this);
					showUpdateFailedDialog();
				}

				@Override
				public void onAppVersionReceived(AppVersion appVersion) {
					super.onAppVersionReceived(appVersion);
					updateHelper.removeListener(this);
					if(!updateHelper.hasServerNewApp()) {
						showNoUpdatedAvailableDialog();
					} else {
						showAppropriateDialogIfNeeded(true);
					}
				}
			};
			
			updateHelper.addListener(checkUpdateListener);
			updateHelper.requestAppVersion();
		}
	}

	private void showNoUpdatedAvailableDialog() {
		MessageBoxWidget.Builder msgBoxBuilder = new MessageBoxWidget.Builder(NativeClient.app().getResources().getString(R.string.com_pt_no_updates_available));
        msgBoxBuilder.setPositiveButtonTitle(NativeClient.app().getResources().getString(R.string.com_pt_ok_button));
        MessageBoxWidget messageBox = msgBoxBuilder.build();
        messageBox.show(NativeClient.getCurrentActivity());
	}

	public void onStop() {
		activityStarted = false;
		updateHelper.removeListener(this);
		updateHelper.onStop();
	}

	public void onDestroy(){
		String DOWNLOAD_UID = "update_id";
		downloadingServiceHelper.removeListener(DOWNLOAD_UID, this);
	}

	/**
	 * When temp is true the saved shown-flag is bypassed; a finished download wins over a new
	 * server version, and nothing is shown while the helper is not connected.
	 */
	public void showAppropriateDialogIfNeeded(final boolean temp) {
		if (updateHelper.isConnected()) {
			if (updateHelper.isNewAppDownloaded()) {
				showUpdateDialogIfNeeded(temp);
			} else if (updateHelper.hasServerNewApp()) {
				showDownloadDialogIfNeeded(temp);
			}
		}
	}

	private void showDownloadDialogIfNeeded() {
		showDownloadDialogIfNeeded(false);
	}

	/**
	 * The flag is saved before the dialog opens, so later automatic checks skip it unless the
	 * caller forces it.
	 */
	private void showDownloadDialogIfNeeded(boolean passBySavedState) {
		if (!getBoolean(DOWNLOAD_SHOWED) || passBySavedState) {
			saveBoolean(DOWNLOAD_SHOWED, true);
			showDownloadDialog();
		}
	}

	private void showDownloadDialog() {
		MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(context.getResources().getString(R.string.com_pt_update_available_dialog_text));
		builder.setPositiveButtonTitle(context.getResources().getString(R.string.com_pt_download_label));
		builder.setNegativeButtonTitle(context.getResources().getString(R.string.com_pt_cancel));

		builder.setPositiveRunnable(new Runnable() {
			@Override
			public void run() {
				startDownload();
			}
		});
        MessageBoxWidget messageBox = builder.build();
        messageBox.show(NativeClient.getCurrentActivity());
	}

	/**
	 * The service is asked to start the download; updateEnqueued is set later by the
	 * downloadStarted or downloadEnqueued callback.
	 */
	private void startDownload() {
		downloadingServiceHelper.update();
		updateUi();
		notifyListener();
	}

	private void showUpdateDialogIfNeeded() {
		showUpdateDialogIfNeeded(false);
	}

	private void showUpdateDialogIfNeeded(boolean passBySavedState) {
		if (!getBoolean(UPDATE_SHOWED) || passBySavedState) {
			saveBoolean(UPDATE_SHOWED, true);
			showUpdateDialog();
		}
	}

	private void showUpdateDialog() {
		MessageBoxWidget.Builder builder = new MessageBoxWidget.Builder(context.getResources().getString(R.string.com_pt_update_dowbloaded_dialog_text));
		builder.setPositiveButtonTitle(context.getResources().getString(R.string.com_pt_update_label));
		builder.setNegativeButtonTitle(context.getResources().getString(R.string.com_pt_cancel));

		builder.setPositiveRunnable(new Runnable() {
			@Override
			public void run() {
				updateApp();
			}
		});
        MessageBoxWidget messageBox = builder.build();
        messageBox.show(NativeClient.getCurrentActivity());
	}

	/**
	 * While the helper is disconnected all three options are reported as false, whatever the local
	 * flags hold.
	 */
	private void notifyListener() {
		if (updateHelper.isConnected()) {
			listener.onAppUpdateOptionsChange(updateHelper.hasServerNewApp(), updateHelper.isNewAppDownloaded(), updateHelper.isDownloading() || updateEnqueued);
		} else {
			listener.onAppUpdateOptionsChange(false, false, false);
		}
	}

	@Override
	public void onAppVersionReceived(AppVersion appVersion) {
		NCLog.d(LOG_TAG, "onAppVersionReceived");
		// The automatic offer needs a started, visible activity and a new version not yet
		// downloaded, and respects the saved flag; the app part of the progress is then reset to 0
		// of the app size.
		if (activityStarted && activityIsVisible && updateHelper.hasServerNewApp() && !updateHelper.isNewAppDownloaded()) {
			showDownloadDialogIfNeeded();
		}
		progressHandler.handleAppProgress(0, appVersion.getAppSize());
		updateUi();
		notifyListener();
	}

	@Override
	public void onAppDownloaded(String appFilePath) {
		// Once downloaded is true, the icon no longer toggles the progress panel; the progress
		// tracker is cleared for the next run.
		if (activityStarted) {
			showUpdateDialogIfNeeded();
		}
		updateUi();
		notifyListener();
		downloaded = true;
		progressHandler.reset();
	}

	boolean downloaded = false;
	@Override
	public void onDownloadingProgress(int downloadProgress) {
		NCLog.d(LOG_TAG, "downloadingProgress = " + downloadProgress);
		downloadingInProgressIcon.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDownloadingProgress(long downloadedSize, long totalSize) {
		progressHandler.handleAppProgress(downloadedSize, totalSize);
		updateProgressUi();
	}

	@Override
	public void onDowloadFailed() {
		updateUi();
		notifyListener();
	}

	@Override
	public void onFetchAppVersionFailed() {
		// Setting requestOnResume makes the next Connected state or regained internet retry the
		// version request.
		updateUi();
		requestOnResume = true;
	}

	@Override
	public void onServiceConnectionStateChanged(AppUpdateHelper.State state) {
		// The icon is made visible first, but updateUi at the end sets it again from isDownloading
		// or updateEnqueued, so it stays visible only while something is downloading; the
		// downloads folder is cleaned before the first version request.
		if (state == AppUpdateHelper.State.Connected) {
			downloadingInProgressIcon.setVisibility(View.VISIBLE);
			if (AndroidUtils.hasConnection(context)) {
				if (requestOnResume) {
					requestOnResume = false;
					updateHelper.cleanDownloadsFolder();
					updateHelper.requestAppVersion();
				}
				if (updateHelper.hasServerNewApp() && !updateHelper.isDownloading() && !updateHelper.isNewAppDownloaded()) {
					showDownloadDialogIfNeeded();
				}
			}
			notifyListener();
			updateUi();
		}
	}

	private View.OnClickListener iconClickListerner = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if(!downloaded)
				appUpdateView.setVisibility(appUpdateView.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
		}
	};

    public interface OnAppUpdateOptionsChangedListener {
    	void onAppUpdateOptionsChange(boolean hasUpdate, boolean newAppDownloaded, boolean isDownloading);
    }

	/**
	 * requestOnResume is not cleared here, so every reconnect repeats the request while it stays
	 * true.
	 */
	public void onInternetConnectionStateChanged(boolean connected) {
		if (connected) {
			if (requestOnResume) {
                updateHelper.cleanDownloadsFolder();
                updateHelper.requestAppVersion();
                updateUi();
                notifyListener();
            }
        }
	}

	private void updateUi() {		
		// Icon and panel always share one visibility: shown while the helper downloads or a
		// service download is queued.
		int visibility = updateHelper.isDownloading() || updateEnqueued ? View.VISIBLE : View.GONE;
		downloadingInProgressIcon.setVisibility(visibility);
		appUpdateView.setVisibility(visibility);
	}

	private void updateApp() {
		File updatedApp = new File(updateHelper.getDownloadedAppPath());
		// handed to the installer through the app's FileProvider, as the lobby's own packages are
		com.bralevo.unified.commons.AndroidUtils.installApplication(updatedApp, context);
	}

	private boolean getBoolean(String key) {
		return getPrefs().getBoolean(key, false);
	}

	private void saveBoolean(String key, boolean value) {
		getPrefs().edit().putBoolean(key, value).commit();
	}

	/**
	 * Flags live in a private preferences file (mode 0), read with default false and written with
	 * commit, which writes synchronously.
	 */
	private SharedPreferences getPrefs() {
		return context.getSharedPreferences("app_update_hack", 0);
	}

	/**
	 * Service progress reports feed the games part of the combined progress bar.
	 */
	@Override
	public void onProgress(int progress, int max, String id) {
		downloadingInProgressIcon.setVisibility(View.VISIBLE);
		progressHandler.handleGameProgress(progress, max);
		updateProgressUi();
	}
	
	private void updateProgressUi(){
		appUpdateView.setProgress(progressHandler.getProgress(), progressHandler.getTotal());

	}

	@Override
	public void downloadStarted(String id) {
		updateEnqueued = true;
		updateUi();
		notifyListener();
	}

	@Override
	public void anotherDownloadStarted(String downloadUID) {
		
	}

	@Override
	public void downloadFinished(String id, boolean isUpdate) {
		// Each downloaded module is stamped with the stored lobby version before the app download
		// starts; updateEnqueued is cleared only after updateUi and notifyListener, so those calls
		// still see it as true.
		int lobbyVersion = AppVersion.fromPrefs(context).getVersion();
		String[] allModulesToUpdate = ModulesProvider.getAllModulesToUpdate(context);
		for(String module : allModulesToUpdate){
			ModuleResource moduleObject = ModulesProvider.getModuleById(module, context);
			if(moduleObject.isDownloaded()){
				moduleObject.setVersion(lobbyVersion);
			}
		}
		updateHelper.downloadApp();
		updateUi();
		notifyListener();
		updateEnqueued = false;
	}

	@Override
	public void downloadEnqueued(String downloadUID) {
		updateEnqueued = true;
		updateUi();
		notifyListener();
	}

	@Override
	public void onDownloadFailed(int errorCode, String id, boolean isUpdate) {
		updateEnqueued = false;
		updateUi();
		notifyListener();
		showUpdateFailedDialog();
		progressHandler.reset();
	}

	@Override
	public void onConnectionLost(final int error) {
		// The failure dialog appears only if an update was queued or downloading before the flags
		// are cleared.
		if(updateEnqueued || updateHelper.isDownloading()){
			showUpdateFailedDialog();
		}
		updateEnqueued = false;
		updateUi();
		notifyListener();
		progressHandler.reset();
	}

	private void showUpdateFailedDialog() {
		MessageBoxWidget.Builder msgBoxBuilder = new MessageBoxWidget.Builder(NativeClient.app().getResources().getString(R.string.com_pt_update_failed_dialog));
        msgBoxBuilder.setPositiveButtonTitle(NativeClient.app().getResources().getString(R.string.com_pt_btn_close));
        MessageBoxWidget messageBox = msgBoxBuilder.build();
        messageBox.show(NativeClient.getCurrentActivity());
	}

	/**
	 * Sums app bytes and game bytes into one bar. Game progress is measured from the first value
	 * seen while gamesTotal <= 0: a first report of 300 of 1000 gives 0 of 700, a next report of
	 * 500 of 1000 gives 200 of 700, and with app progress 0 of 400 the bar reads 200 of 1100.
	 */
	private static class ProgressHandler {
		private long appProgress = 0;
		private long appTotal = 0;
		private long alreadyOnDisk = 0;
		private long gamesProgress = 0;
		private long gamesTotal = 0;


		void handleAppProgress(long progress, long total) {
			appProgress = progress;
			appTotal = total;
		}

		void handleGameProgress(long progress, long total) {
			if (gamesTotal <= 0) {
				alreadyOnDisk = progress;
			}
			gamesProgress = progress - alreadyOnDisk;
			gamesTotal = total - alreadyOnDisk;
		}

		long getProgress() {
			return appProgress + gamesProgress;
		}

		long getTotal() {
			return appTotal + gamesTotal;
		}

		void reset() {
			appProgress = 0;
			appTotal = 0;
			alreadyOnDisk = 0;
			gamesProgress = 0;
			gamesTotal = 0;
		}
	}
}
