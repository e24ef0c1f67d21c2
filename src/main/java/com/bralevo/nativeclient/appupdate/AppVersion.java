/*
 * Holds one release description (version number, package size, download and content-update URLs,
 * force-update flag) as a binder object, so it can be handed across processes through IAppVersion.
 * Static factories build it from the version JSON, a Bundle, shared preferences, another
 * IAppVersion or plain values, and saveToBundle/saveToPrefs write the same fields back using the
 * same key strings in each format. A static updaterForceUpdate flag, written only by fromValues,
 * is shared by all instances and read by the update service to decide whether to skip the fetched
 * JSON.
 */
package com.bralevo.nativeclient.appupdate;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.RemoteException;

import com.bralevo.nativeclient.utils.log.NCLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AppVersion extends IAppVersion.Stub {

    public static final String LOG_TAG = AppVersion.class.getSimpleName();
    private static final String ROOT = "nativeClient";
    private static final String VERSION_NODE = "version";
    private static final String SIZE_NODE = "size";
    private static final String DOWNLOAD_URL_NODE = "downloadUrl";
    private static final String CONTENT_UPDATE_URL_NODE = "contentUpdateUrl";
    private static final String FORCE_UPDATE = "forceUpdate";

    private int version;
    private String downloadUrl;
    private int appSize;
    private String contentUpdateUrl;
    /**
     * Process-wide, not per object: only fromValues writes it, and isUpdaterForceUpdate and
     * toString read it.
     */
    private static boolean updaterForceUpdate = false;
    /**
     * Per-release flag, filled from JSON, Bundle or preferences.
     */
    private boolean isForceUpdate;


    @Override
    public int getAppSize() {
        return appSize;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public int getVersion() {
        return version;
    }

    public void saveToBundle(Bundle bundle) {
        bundle.putInt(SIZE_NODE, appSize);
        bundle.putString(DOWNLOAD_URL_NODE, downloadUrl);
        bundle.putInt(VERSION_NODE, version);
        bundle.putString(CONTENT_UPDATE_URL_NODE, contentUpdateUrl);
        bundle.putBoolean(FORCE_UPDATE, isForceUpdate);
    }

    public void saveToPrefs(Editor editor) {
        editor.putInt(SIZE_NODE, appSize);
        editor.putString(DOWNLOAD_URL_NODE, downloadUrl);
        editor.putInt(VERSION_NODE, version);
        editor.putString(CONTENT_UPDATE_URL_NODE, contentUpdateUrl);
        editor.putBoolean(FORCE_UPDATE, isForceUpdate);
    }

    /**
     * Parsing stops at the first missing or mistyped key and the exception is only logged, so
     * earlier fields stay set and later ones keep defaults. A JSON lacking contentUpdateUrl yields
     * version, size and downloadUrl with a null contentUpdateUrl and a false force flag. Null
     * input returns an all-default object.
     */
    public static AppVersion fromJson(String json) {
        AppVersion appVersion = new AppVersion();
        try {
            if (json == null) {
                throw new JSONException("JSON is null");
            }
            JSONObject jsonObject = new JSONObject(json);
            appVersion.version = jsonObject.getInt(VERSION_NODE);
            appVersion.appSize = jsonObject.getInt(SIZE_NODE);
            appVersion.downloadUrl = jsonObject.getString(DOWNLOAD_URL_NODE);
            appVersion.contentUpdateUrl = jsonObject.getString(CONTENT_UPDATE_URL_NODE);
            appVersion.isForceUpdate = jsonObject.getBoolean(FORCE_UPDATE);
        } catch (JSONException e) {
            NCLog.d(LOG_TAG, "error while parsing app version JSON with message: " + e.getMessage());
        }
        return appVersion;
    }

    /**
     * Missing keys read as 0, null or false.
     */
    public static AppVersion fromBundle(Bundle bundle) {
        AppVersion appVersion = new AppVersion();
        appVersion.appSize = bundle.getInt(SIZE_NODE);
        appVersion.downloadUrl = bundle.getString(DOWNLOAD_URL_NODE);
        appVersion.version = bundle.getInt(VERSION_NODE);
        appVersion.contentUpdateUrl = bundle.getString(CONTENT_UPDATE_URL_NODE);
        appVersion.isForceUpdate = bundle.getBoolean(FORCE_UPDATE, false);
        return appVersion;
    }

    /**
     * Defaults match a never-saved file: 0 for numbers, null for URLs, false for the flag.
     */
    public static AppVersion fromPrefs(SharedPreferences prefs) {
        AppVersion appVersion = new AppVersion();
        appVersion.appSize = prefs.getInt(SIZE_NODE, 0);
        appVersion.downloadUrl = prefs.getString(DOWNLOAD_URL_NODE, null);
        appVersion.version = prefs.getInt(VERSION_NODE, 0);
        appVersion.contentUpdateUrl = prefs.getString(CONTENT_UPDATE_URL_NODE, null);
        appVersion.isForceUpdate = prefs.getBoolean(FORCE_UPDATE, false);
        return appVersion;
    }

    /**
     * Copies through the interface, so a remote proxy costs one binder call per field; a
     * RemoteException leaves the fields not yet copied at their defaults.
     */
    public static AppVersion fromAIDL(IAppVersion appVersion) {
        AppVersion newVersion = new AppVersion();
        try {
            newVersion.appSize = appVersion.getAppSize();
            newVersion.downloadUrl = appVersion.getDownloadUrl();
            newVersion.version = appVersion.getVersion();
            newVersion.contentUpdateUrl = appVersion.getContentUpdateUrl();
            newVersion.isForceUpdate = appVersion.isForceUpdate();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return newVersion;
    }

    /**
     * Unlike the other factories, forceUpdate goes into the static updaterForceUpdate, changing
     * isUpdaterForceUpdate for every caller, while this object's isForceUpdate stays false.
     */
    public static AppVersion fromValues(int appSize, String downloadUrl, int version, String contentUpdateUrl, boolean forceUpdate) {
        AppVersion appVersion = new AppVersion();
        appVersion.appSize = appSize;
        appVersion.downloadUrl = downloadUrl;
        appVersion.version = version;
        appVersion.contentUpdateUrl = contentUpdateUrl;
        updaterForceUpdate = forceUpdate;
        return appVersion;
    }

    /**
     * Reads the same "version_prefs" file that saveToPrefs(Context) writes, so a saved version is
     * what the update service later loads as its cached version.
     */
    public static AppVersion fromPrefs(Context context) {
        return fromPrefs(context.getSharedPreferences("version_prefs", Context.MODE_PRIVATE));
    }

    public void saveToPrefs(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("version_prefs", Context.MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        saveToPrefs(editor);
        // apply writes to disk asynchronously, but the in-memory preferences show the new values
        // at once.
        editor.apply();
    }

    @Override
    public String getContentUpdateUrl() throws RemoteException {
        return contentUpdateUrl;
    }

    public static boolean isUpdaterForceUpdate() {
        return updaterForceUpdate;
    }

    @Override
    public String toString() {
        return "AppVersion{" +
                "version=" + version +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", appSize=" + appSize +
                ", contentUpdateUrl='" + contentUpdateUrl + '\'' +
                ", updaterForceUpdate=" + updaterForceUpdate +
                ", forceUpdate=" + isForceUpdate +
                '}';
    }

    @Override
    public boolean isForceUpdate() {
        return isForceUpdate;
    }
}
