/*
 * Runs the force-update screen: it decides whether the user may go on to the lobby or must first
 * download updated game modules and then a new app package. onStart registers listeners on
 * AppUpdateHelper and on the shared DownloadingServiceHelper under the tag "update_id", and onStop
 * removes them. Once the update service reports Connected, it asks for the server app version a
 * single time. If the update is forced and a newer app exists, startDownload begins the module
 * update. When that finishes, the app download starts, and once the app arrives its installer is
 * launched. Both downloads report into one ProgressHandler, and updateUi picks the screen from the
 * current download state.
 */
package com.bralevo.nativeclient.appupdate;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.activities.ForceUpdateActivity;
import com.bralevo.nativeclient.activities.LobbyActivity;
import com.bralevo.nativeclient.dynamicload.DownloadingServiceHelper;
import com.bralevo.nativeclient.dynamicload.ModuleResource;
import com.bralevo.nativeclient.dynamicload.ModulesProvider;
import com.bralevo.nativeclient.model.GamesProvider;
import com.bralevo.nativeclient.model.gameorder.GamesOrder;
import com.bralevo.nativeclient.utils.AndroidUtils;
import com.bralevo.nativeclient.utils.HttpUtils;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.io.File;

public class ForceUpdateController
{
	public static final String LOG_TAG = ForceUpdateController.class.getSimpleName();

	private final ForceUpdateActivity activity;
	private final AppUpdateHelper updateHelper;
	/**
	 * Shared singleton; this controller's listener is added and removed under the "update_id" tag.
	 */
	private DownloadingServiceHelper downloadingServiceHelper = DownloadingServiceHelper.getInstance();
	/**
	 * Holds app and module byte counts together, so one progress bar covers both downloads.
	 */
	private ProgressHandler progressHandler = new ProgressHandler();
	/**
	 * Set when the module download is started or enqueued, and cleared when it finishes, fails or
	 * loses the connection; while it is true, updateUi keeps the progress screen whatever
	 * isDownloading() says.
	 */
	boolean updateEnqueued;

	AppUpdateHelper.AppUpdateHelperListener appUpdateHelperListener = new AppUpdateHelper.AppUpdateHelperListener()
	{

		@Override
		public void onAppVersionReceived(final AppVersion appVersion)
		{
			NCLog.d(LOG_TAG, "onAppVersionReceived - " + appVersion);
			// The user stays here only if the update is forced and the server has a newer app.
			// Otherwise, including a forced flag with nothing newer, the lobby opens. The bar
			// starts at 0 with the app size as its total.
			if (appVersion.isForceUpdate() && updateHelper.hasServerNewApp())
			{
				progressHandler.handleAppProgress(0, appVersion.getAppSize());
				updateProgressUi();
				updateUi();
			}
			else
			{
				startLobbyActivity();
			}
		}

		@Override
		public void onAppDownloaded(final String filePath)
		{
			Log.d(LOG_TAG, "onAppDownloaded, filePath - " + filePath);
			// The installer is launched first, and the progress counts are cleared only after the
			// screen has been refreshed.
			updateApp();
			updateUi();
			progressHandler.reset();
		}

		@Override
		public void onDownloadingProgress(int downloadingProgress)
		{
			// The single-int overload is only logged; the bar is driven by the (progress, total)
			// overload below.
			NCLog.d(LOG_TAG, "downloadingProgress = " + downloadingProgress);
		}

		@Override
		public void onDownloadingProgress(long progress, long total)
		{
			progressHandler.handleAppProgress(progress, total);
			updateProgressUi();
		}

		@Override
		public void onDowloadFailed()
		{
			Log.d(LOG_TAG, "AppUpdateHelperListener - onDowloadFailed");
			progressHandler.reset();
			updateProgressUi();
			updateUi();
			activity.showUpdateFailedDialog();
		}

		@Override
		public void onFetchAppVersionFailed()
		{
			Log.d(LOG_TAG, "onFetchAppVersionFailed");
			updateUi();
			// Re-arms the one-shot runnable that requestAppVersion clears after running, so the
			// next connection event can retry the request.
			requestAppVersionRunnable = ForceUpdateController.this.createAppVersionRunnable();
		}

		@Override
		public void onServiceConnectionStateChanged(final AppUpdateHelper.State newState)
		{
			Log.d(LOG_TAG, "onServiceConnectionStateChanged - " + newState);
			if (newState.equals(AppUpdateHelper.State.Connected))
			{
				// The version request waits for this event because requestAppVersion does nothing
				// while updateHelper is not connected.
				requestAppVersion();
			}
		}
	};

	/**
	 * One-shot: requestAppVersion runs it and then sets it to null, and onFetchAppVersionFailed
	 * creates a new one.
	 */
	Runnable requestAppVersionRunnable = createAppVersionRunnable();
	DownloadingServiceHelper.IDownloadingServiceHelperListener downloadingServiceHelperListener = new DownloadingServiceHelper.IDownloadingServiceHelperListener()
	{

		@Override
		public void onProgress(int progress, int total, final String games)
		{
			// Every module progress report forces the progress screen before the bar is updated.
			activity.navigateToLoadingProgressScreen();
			progressHandler.handleGameProgress(progress, total);
			updateProgressUi();

		}

		@Override
		public void downloadStarted(final String downloadTag)
		{
			Log.d(LOG_TAG, "downloadStarted, id - " + downloadTag);
			updateEnqueued = true;
			updateUi();
		}

		@Override
		public void anotherDownloadStarted(final String downloadTag)
		{

		}

		@Override
		public void downloadFinished(final String downloadTag, final boolean requestedDownload)
		{
			Log.d(LOG_TAG, "downloadFinished");
			// Each module that is already downloaded gets the server app version from prefs, so
			// the modules are tagged with the version of the app about to be fetched. Modules that
			// are not downloaded keep their version.
			AppVersion serverAppVersion = AppVersion.fromPrefs(activity);
			int appVersion = serverAppVersion.getVersion();
			String[] allModulesToUpdate = ModulesProvider.getAllModulesToUpdate(activity);
			for (String moduleId : allModulesToUpdate)
			{
				ModuleResource module = ModulesProvider.getModuleById(moduleId, activity);
				if (module.isDownloaded())
				{
					module.setVersion(appVersion);
				}
			}
			// The app download always follows a finished module update.
			updateHelper.downloadApp();
			updateUi();
			// Cleared only after updateUi, so that call still sees an enqueued update and shows
			// the progress screen.
			updateEnqueued = false;
		}

		@Override
		public void downloadEnqueued(final String downloadGamesDescription)
		{
			Log.d(LOG_TAG, "downloadEnqueued");
			updateEnqueued = true;
			updateUi();
		}

		@Override
		public void onDownloadFailed(int zipUnzipFailedCode, final String downloadGamesDescription, final boolean isCancelled)
		{
			Log.d(LOG_TAG, "IDownloadingServiceHelperListener - onDownloadFailed");
			updateEnqueued = false;
			updateUi();
			activity.showUpdateFailedDialog();
			progressHandler.reset();
			updateProgressUi();
		}

		@Override
		public void onConnectionLost(int errorCode)
		{
			Log.d(LOG_TAG, "onConnectionLost");
			updateEnqueued = false;
			updateUi();
			activity.showUpdateFailedDialog();
			progressHandler.reset();
			updateProgressUi();
		}
	};

	public boolean isForceUpdate()
	{

		// Reads the forced flag from the server version that updateHelper holds.
		return updateHelper.getServerAppVersion().isForceUpdate();
	}

	public ForceUpdateController(ForceUpdateActivity activity)
	{
		this.activity = activity;
		// Downloaded app packages go into a "downloadedApps" folder under the app's private files
		// directory.
		File destFolder = new File(activity.getFilesDir(), "downloadedApps");
		updateHelper = new AppUpdateHelper(activity, destFolder);
		// The loading screen stays up until the version reply or an error moves the UI on.
		activity.navigateToLoadingScreen();
	}

	public void onStart()
	{
		// Must stay paired with onStop, which removes the same listeners under the same tag.
		downloadingServiceHelper.addListener("update_id", downloadingServiceHelperListener);
		updateHelper.addListener(appUpdateHelperListener);
		updateHelper.onStart();
	}

	public void updateUi()
	{
		Log.d(LOG_TAG, "updateUi");

		Log.d(LOG_TAG, "isDownloading() " + isDownloading() + " updateHelper.isNewAppDownloaded() " + updateHelper.isNewAppDownloaded() + " updateHelper.hasServerNewApp() "
				+ updateHelper.hasServerNewApp());

		// Priority order: an active or queued download, then an app ready to install, then a newer
		// app on the server. If none of these holds, the current screen is left unchanged.
		if (isDownloading() || updateEnqueued)
		{
			activity.navigateToLoadingProgressScreen();
		}
		else if (updateHelper.isNewAppDownloaded())
		{
			activity.navigateToInstallScreen();
		}
		else if (updateHelper.hasServerNewApp())
		{
			activity.navigateToDownloadScreen();
		}
	}

	public void onStop()
	{
		Log.d(LOG_TAG, "onStop");
		updateHelper.removeListener(appUpdateHelperListener);
		downloadingServiceHelper.removeListener("update_id", downloadingServiceHelperListener);
		updateHelper.onStop();
	}

	public void startDownload()
	{
		Log.d(LOG_TAG, "startDownload");
		// Starts the module update; the app download is started later, from downloadFinished.
		downloadingServiceHelper.update();
		updateUi();
	}

	public void onInternetConnectionStateChanged(boolean connected)
	{
		Log.d(LOG_TAG, "onInternetConnectionStateChanged, connected -  " + connected);
		if (connected)
		{
			// On reconnect it refreshes the games order and retries the version request, which
			// runs only if its runnable is armed. It also closes the failure dialog.
			downloadGamesOrder();
			requestAppVersion();
			activity.hideUpdateFailedDialog();
			updateUi();
		}
		else
		{
			activity.navigateToNetworkErrorScreen();
		}
	}

	private void downloadGamesOrder()
	{
		// The HTTP call runs on a new thread, off the calling thread. On any failure it is only
		// logged and setGamesOrder is not called, so GamesProvider keeps whatever order it already
		// had.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// The URL is the app_version_xml_url resource, a "/", then the
					// games_order_in_categories resource.
					String json = HttpUtils.downloadText(activity.getString(R.string.app_version_xml_url) + "/" + activity.getString(R.string.games_order_in_categories), null);

					Log.d("LobbyActivity", "Games order list is downloaded : " + json);
					Gson gson = new Gson();

					GamesOrder gamesOrder = gson.fromJson(json, GamesOrder.class);
					GamesProvider.getInstance().setGamesOrder(gamesOrder);
				}
				catch (Exception ex)
				{
					Log.d("LobbyActivity", "Games order list is failed to download or JSON is malformed");
					ex.printStackTrace();
				}
			}
		}).start();
	}

	public void updateApp()
	{
		Log.d(LOG_TAG, "updateApp");
		File file = new File(updateHelper.getDownloadedAppPath());
		// handed to the installer through the app's FileProvider, as the lobby's own packages are
		com.bralevo.unified.commons.AndroidUtils.installApplication(file, activity);
	}

	private void updateProgressUi()
	{
		// Shows the combined app and module counts.
		activity.setProgress(progressHandler.getProgress(), progressHandler.getTotal());
	}

	private boolean isDownloading()
	{
		// True while either the app download or the module download is active.
		return updateHelper.isDownloading() || downloadingServiceHelper.isDownloading();
	}

	private void startLobbyActivity()
	{
		// Listeners are removed before the activity finishes, so no further callbacks reach this
		// controller.
		updateHelper.removeListener(appUpdateHelperListener);
		downloadingServiceHelper.removeListener("update_id", downloadingServiceHelperListener);
		Intent lobbyIntent = new Intent(activity, LobbyActivity.class);
		activity.startActivity(lobbyIntent);
		activity.finish();
	}

	private Runnable createAppVersionRunnable()
	{
		return new Runnable()
		{
			@Override
			public void run()
			{
				Log.d(LOG_TAG, "requestAppVersion");
				activity.navigateToLoadingScreen();
				// The downloads folder is emptied before every version request.
				updateHelper.cleanDownloadsFolder();
				updateHelper.requestAppVersion();
			}
		};
	}

	private void requestAppVersion()
	{
		// Runs only when the update service is connected, the device is online and the runnable is
		// armed. Clearing it afterwards makes later calls no-ops until onFetchAppVersionFailed
		// re-arms it.
		if (updateHelper.isConnected() && AndroidUtils.hasConnection() && requestAppVersionRunnable != null)
		{
			requestAppVersionRunnable.run();
			requestAppVersionRunnable = null;
		}
	}
}
