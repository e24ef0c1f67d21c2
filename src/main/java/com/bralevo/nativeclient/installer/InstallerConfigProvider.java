/*
 * Holds one shared IInstallerConfig in a static field, built lazily by getInstance from the app's
 * private config.json or replaced by reinint from a JSON string. reinint also saves the parsed
 * domain list to a preferences store and then runs the multi-domain reinit. getDomainList reads
 * that store whatever the cached config is. terminate clears the cache, so the next getInstance
 * reads the file again.
 */
package com.bralevo.nativeclient.installer;

import android.util.Log;

import com.google.gson.Gson;
import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.frontend.multidomain.MultiDomainImpl;
import com.bralevo.nativeclient.installer.json.Config;
import com.bralevo.nativeclient.utils.MultiProcessPrefsDB;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class InstallerConfigProvider {
	private static String TAG = InstallerConfigProvider.class.getSimpleName();
	
	public static IInstallerConfig getInstance() {
		if (installerConfig == null) {
			String json = null;
			try {
				// A missing file or a read error leaves json null. Gson returns null for null
				// input, so the code below falls back to an empty Config.
				FileInputStream fileInputStream = NativeClient.app().openFileInput(CONFIG_JSON);
				try {
					InputStreamReader reader = new InputStreamReader(fileInputStream, "UTF-8");
					StringBuilder sb = new StringBuilder();
					int ch;
					while ((ch = reader.read()) != -1) {
						sb.append((char) ch);
					}
					json = sb.toString();
				} finally {
					// Closing in finally frees the stream even if reading fails part way.
					fileInputStream.close();
				}
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			Config config = null;
			try {
				config = new Gson().fromJson(json, Config.class);
			} catch (Exception ex) {
				Log.e(TAG, "error parsing json"); //$NON-NLS-1$
			}
			if (config == null) {
				config = new Config();
			}
			
			installerConfig = new InstallerConfig(config);
		}
		return installerConfig;
	}
	
	private static final String CONFIG_JSON = "config.json";
	private static IInstallerConfig installerConfig;
	
	private static String configJson;
	
	public static void updateShared() {
	}
	
	private static MultiProcessPrefsDB.MultiProcessPreferences sharedPreferences = new MultiProcessPrefsDB().getDB();
	private static String INSTALLER_CONFIG = "INSTALLER_CONFIG";
	
	/**
	 * Returns the value saved by the last reinint, or the empty string if none was saved;
	 * terminate does not clear it.
	 */
	public static String getDomainList() {
		Log.d("Multidomain", "getDomainList - " + sharedPreferences.getString("INSTALLER_MULTIDOMAIN", ""));
		return sharedPreferences.getString("INSTALLER_MULTIDOMAIN", "");
	}
	
	public static void reinint(String hoxtaConfigString) {
		configJson = hoxtaConfigString;
		Config config = null;
		try {
			config = new Gson().fromJson(hoxtaConfigString, Config.class);
		} catch (Exception ex) {
			Log.e(TAG, "error parsing json"); //$NON-NLS-1$
		}
		if (config == null) {
			config = new Config();
		}
		installerConfig = new InstallerConfig(config);
		
		Log.d("Multidomain", "installer domain list saving - " + installerConfig.getDomainList());
		sharedPreferences.edit().putString("INSTALLER_MULTIDOMAIN", installerConfig.getDomainList()).commit();
		
		// The blocking subscribe keeps the caller waiting until the multi-domain reinit
		// terminates. So on return the new domain list has been saved and the reinit has finished.
		MultiDomainImpl.getInstance().reinit().toObservable().toBlocking().subscribe();
	}
	
	/**
	 * The next getInstance rebuilds from config.json, and getConfigJson returns null until the
	 * next reinint.
	 */
	public static void terminate() {
		installerConfig = null;
		configJson = null;
	}
	
	public static String getConfigJson() {
		return configJson;
	}
}
