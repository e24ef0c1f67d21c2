/*
 * Binds to AppUpdateService and sends it requests to check the server version, download the
 * package and clean old downloads, each as a started-service intent with an action string and a
 * Bundle of extras. Results come back only through the AIDL listener, which is subscribed once the
 * binding connects. Each callback is posted to the helper's Handler before the registered
 * listeners are called. onStart binds, onServiceConnected subscribes and reports Connected, and
 * onStop unsubscribes, unbinds and reports Disconnected. The last server version is cached in
 * mAppVersion and persisted in the "version_prefs" preferences, so later reads survive a restart.
 */
package com.bralevo.nativeclient.appupdate;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.configuration.Configuration;
import com.bralevo.nativeclient.frontend.multidomain.MultiDomainImpl;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppUpdateHelper {
	public static final String VERSION_PREFS_FILE_NAME = "version_prefs";
	public static final String LOG_TAG = AppUpdateHelper.class.getSimpleName();

	private final Context context;

	/**
	 * A copy-on-write list lets a listener add or remove itself while a dispatch loop is
	 * iterating, without a ConcurrentModificationException.
	 */
	private final List<AppUpdateHelperListener> listeners = new CopyOnWriteArrayList<AppUpdateHelperListener>();

	private IRemoteAppUpdateService service;
	private final File downloadFolder;
	private State state = State.Disconnected;

	public enum State {
		Disconnected,
		Connected
	}
	
	/**
	 * Static, so it is shared by every instance in the process: after the first
	 * cleanDownloadsFolder call, later calls return early until the process restarts.
	 */
	private static boolean isCleared = false;
	// set when onStop runs before the service got connected, so a late connection does not subscribe
	private boolean dontSubscribe;
	private AppVersion mAppVersion;
	/**
	 * Handler() binds to the Looper of the thread that constructs the helper. Binder callbacks
	 * arrive on binder threads and are handed to that thread through this handler.
	 */
	private final Handler handler = new Handler();
	/**
	 * Set by downloadApp and cleared on download success, on failure or on disconnect. It lets
	 * isDownloading report true before the service itself reports a download.
	 */
	private boolean downloadAppWasRequested;

	private IAppUpdateServiceListener serviceListener = new IAppUpdateServiceListener.Stub() {
		
		// A single runnable is reused for every progress post, so listeners read whatever value
		// the field holds when the post runs.
		private PostProgressRunable progressRunable = new PostProgressRunable();
		private PostProgressRunable2 progressRunable2 = new PostProgressRunable2();
		
		@Override
		public void onFetchAppVersionFailed() throws RemoteException {
			handler.post(new Runnable() {
				@Override
				public void run() {
					for (AppUpdateHelperListener listener : listeners) {
						listener.onFetchAppVersionFailed();
					}
				}
			});
		}
		
		@Override
		public void onDownloadingProgress(int progress) throws RemoteException {
			progressRunable.progress = progress;
			handler.post(progressRunable);
		}
		
		@Override
		public void onDownloadingProgress2(long downloadedBytes, long totalBytes) throws RemoteException {
			progressRunable2.downloaded = downloadedBytes;
			progressRunable2.total = totalBytes;
			handler.post(progressRunable2);
		}

		@Override
		public void onDowloadFailed()  throws RemoteException {
			// Cleared on the binder thread right away, not inside the posted runnable.
			downloadAppWasRequested = false;
			
			handler.post(new Runnable() {
				@Override
				public void run() {
					for (AppUpdateHelperListener listener : listeners) {
						listener.onDowloadFailed();
					}
				}
			});
		}
		
		@Override
		public void onAppVersionReceived(IAppVersion appVersion) throws RemoteException {
			// With the force-update flag set, the received version is neither stored nor saved.
			// Listeners then get whatever mAppVersion already holds, which is null if nothing was
			// cached yet.
			if (!AppVersion.isUpdaterForceUpdate()) {
				mAppVersion = AppVersion.fromAIDL(appVersion);
				saveAppVersionToPrefs();
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					for (AppUpdateHelperListener listener : listeners) {
						listener.onAppVersionReceived(mAppVersion);
					}
				}
			});
		}
		
		@Override
		public void onAppDownloaded(final String filePath) throws RemoteException {
			downloadAppWasRequested = false;
			
			handler.post(new Runnable() {
				@Override
				public void run() {
					for (AppUpdateHelperListener listener : listeners) {
						listener.onAppDownloaded(filePath);
					}
				}
			});
		}
	};
	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			service = null;
			downloadAppWasRequested = false;
			
			state = State.Disconnected;
			fireStateChange();
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {

			// When this check fails, state stays Disconnected, service stays null and no listener
			// is notified.
			if (!dontSubscribe) {
				
				state = State.Connected;

				service = IRemoteAppUpdateService.Stub.asInterface(binder);
				subscribeToService();
				fireStateChange();
			}
		}
	};
	
	public AppUpdateHelper(Context context, File downloadFolder) {
		this.context = context;
		this.downloadFolder = downloadFolder;
	}
	
	/**
	 * Must be paired with onStop. Resetting dontSubscribe lets a connection made after a restart
	 * subscribe again.
	 */
	public void onStart() {
		dontSubscribe = false;
		Intent serviceIntent = new Intent(context, AppUpdateService.class);
		context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
	}
	
	/**
	 * The listener is removed before unbinding so the service stops calling back. A
	 * RemoteException is only printed, so unbinding and the Disconnected notice still happen. This
	 * notice is fired here because onServiceDisconnected is not called for an explicit unbind.
	 */
	public void onStop() {
		try {
			if (service != null) {
				service.removeServiceListener(serviceListener);
			}
			else {
				dontSubscribe = true;
			}

		} catch (RemoteException e) {
			e.printStackTrace();
		}
		context.unbindService(serviceConnection);

		state = State.Disconnected;
		fireStateChange();

	}
	
	public void addListener(AppUpdateHelperListener l) {
		listeners.add(l);
	}
	
	public void removeListener(AppUpdateHelperListener l) {
		listeners.remove(l);
	}
	
	/**
	 * Preferences are read only while nothing is cached; once mAppVersion is set, reads never
	 * touch storage again.
	 */
	public AppVersion getServerAppVersion() {
		if (mAppVersion == null) {
			mAppVersion = restoreLastServerAppVersion();
		}
		return mAppVersion;
	}
	
	public boolean isConnected() {
		return state == State.Connected;
	}
	
	public void requestAppVersion() {

		Bundle arguments = new Bundle();
		// The URL is the processed base URL, a slash, then the preview or normal file name, chosen
		// by Configuration.isCheatsEnabled.
		arguments.putString("versionXmlUrl", MultiDomainImpl.getInstance().processUrl(context.getString(R.string.app_version_xml_url)) + "/" + context.getString(Configuration.isCheatsEnabled() ? R.string.app_version_xml_name_preview : R.string.app_version_xml_name));
		Intent intent = createIntent(arguments, "checkAppVersion");
		runRequest(intent);
	}
	
	/**
	 * The flag is set before the service starts, so isDownloading returns true immediately. This
	 * method assumes getServerAppVersion returns a non-null version.
	 */
	public void downloadApp() {
		downloadAppWasRequested = true;
		
		Bundle arguments = new Bundle();
		AppVersion version = getServerAppVersion();
		String downloadUrl = version.getDownloadUrl();
		arguments.putString("downloadUrl", downloadUrl);
		arguments.putString("destinationFile", getAppFileDestinationFile(version.getVersion()));
		Intent intent = createIntent(arguments, "downloadLatestAppPackage");
		runRequest(intent);
	}
	
	/**
	 * If the server has a newer version, the arguments also carry that version's file name and
	 * expected size, e.g. version 57 gives "<package>_version57.apk".
	 */
	public void cleanDownloadsFolder() {
		NCLog.d(LOG_TAG, "cleanDownloadsFolder");
		
		if (isCleared) {
			NCLog.d(LOG_TAG, "preventing from clean, already cleared after client start");
			return;
		}
		isCleared = true;
		Bundle arguments = new Bundle();
		downloadFolder.mkdirs();
		arguments.putString("downloadedAppsFolder", downloadFolder.getAbsolutePath());
		boolean hasServerNewApp = hasServerNewApp();
		
		if (hasServerNewApp) {
			NCLog.d(LOG_TAG, "server has new app");

			int version = getServerAppVersion().getVersion();
			int appSize = getServerAppVersion().getAppSize();
			arguments.putString("currentAppVersionFileNameKey", getFileName(version));
			arguments.putInt("currentAppVesuoinFileSizeKey", appSize);
		}
		
		Intent intent = createIntent(arguments, "cleanDownloadedApps");
		runRequest(intent);
	}

	/**
	 * The installed version code falls back to 0 if the package lookup fails. Example: installed
	 * 41 with server 42 gives true, and server 41 gives false. The force-update flag makes it true
	 * in every case.
	 */
	public boolean hasServerNewApp() {
		AppVersion.fromPrefs(context.getSharedPreferences(VERSION_PREFS_FILE_NAME, Context.MODE_PRIVATE));
		int version;
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			version = 0;
		}
		AppVersion serverVersion = getServerAppVersion();
		return AppVersion.isUpdaterForceUpdate() || serverVersion.getVersion() > version;
	}

	/**
	 * A partial file is shorter than the expected size, so it reports false.
	 */
	public boolean isNewAppDownloaded() {
		File appFile = new File(getDownloadedAppPath());
		return appFile.exists() && appFile.length() == getServerAppVersion().getAppSize();
	}
	
	public String getDownloadedAppPath() {
		return getAppFileDestinationFile(getServerAppVersion().getVersion());
	}
	
	/**
	 * On RemoteException the result falls back to the request flag alone. The log line calls
	 * service.isDownloading a second time.
	 */
	public boolean isDownloading() {
		try {
			boolean isDownloading = downloadAppWasRequested || (service != null && service.isDownloading());
			Log.d(LOG_TAG, "downloadAppWasRequested - " + downloadAppWasRequested
							+ " sservice != null " + (service != null)
							+ " service.isDownloading() " + (service != null && service.isDownloading()));
			return isDownloading;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return downloadAppWasRequested;
	}
	
	private void runRequest(final Intent intent) {
		context.startService(intent);
	}
	
	private Intent createIntent(Bundle arguments, String action) {
		
		Intent intent = new Intent(context, AppUpdateService.class);
		if (null != action) {
			intent.setAction(action);
		}
		// A null Bundle becomes an empty one, and a null action leaves the intent without an
		// action.
		intent.putExtras(arguments != null ? arguments : new Bundle());
		return intent;
	}
	
	private AppVersion restoreLastServerAppVersion() {
		return AppVersion.fromPrefs(context.getSharedPreferences(VERSION_PREFS_FILE_NAME, Context.MODE_PRIVATE));
	}
	
	/**
	 * Here getServerAppVersion returns the mAppVersion that was just set. apply() writes
	 * asynchronously.
	 */
	private void saveAppVersionToPrefs() {
		SharedPreferences prefs = context.getSharedPreferences(VERSION_PREFS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		getServerAppVersion().saveToPrefs(edit);
		edit.apply();
	}
	
	private String getAppFileDestinationFile(int version) {
		downloadFolder.mkdirs();
		File file = new File(downloadFolder, getFileName(version));
		return file.getAbsolutePath();
	}

	/**
	 * Example: version 42 gives "<package>_version42.apk". Download, cleanup and existence checks
	 * all rely on this same name.
	 */
	private String getFileName(int version) {
		return context.getPackageName() + "_version" + version + ".apk";
	}

	/**
	 * Dispatches on the calling thread without going through the handler. onStop calls it directly
	 * and the connection callbacks call it on the main thread.
	 */
	private void fireStateChange() {

		for (AppUpdateHelperListener l : listeners) {
			l.onServiceConnectionStateChanged(state);
		}
	}

	private void subscribeToService() {

		try {
			service.addServiceListener(serviceListener);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	static public interface AppUpdateHelperListener {
		void onServiceConnectionStateChanged(State newState);
		void onAppVersionReceived(AppVersion version);
		void onAppDownloaded(String filePath);
		void onDownloadingProgress(int progress);
		void onDownloadingProgress(long downloaded, long total);
		void onDowloadFailed();
		void onFetchAppVersionFailed();
	}
	
	/**
	 * No-op implementations, so a subclass overrides only the callbacks it needs.
	 */
	static public class AppUpdateAdapter implements AppUpdateHelperListener {

		@Override
		public void onServiceConnectionStateChanged(State newState) {
		}
		
		@Override
		public void onAppVersionReceived(AppVersion version) {
		}

		@Override
		public void onAppDownloaded(String filePath) {
		}
		
		@Override
		public void onDownloadingProgress(int progress) {
		}
		
		@Override
		public void onDownloadingProgress(long downloaded, long total) {
		}
		
		@Override
		public void onDowloadFailed() {
		}
		
		@Override
		public void onFetchAppVersionFailed() {
		}
	}
	
	private class PostProgressRunable implements Runnable {
		int progress;
		
		@Override
		public void run() {
			for (AppUpdateHelperListener listener : listeners) {
				listener.onDownloadingProgress(progress);
			}
		}
	}
	
	/**
	 * Uses the same single-instance pattern as PostProgressRunable, for byte counts.
	 */
	private class PostProgressRunable2 implements Runnable {
		long downloaded;
		long total;
		
		@Override
		public void run() {
			for (AppUpdateHelperListener listener : listeners) {
				listener.onDownloadingProgress(downloaded, total);
			}
		}
	}
}
