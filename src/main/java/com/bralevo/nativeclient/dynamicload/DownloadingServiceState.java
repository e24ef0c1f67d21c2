/*
 * Persists the service's pending downloads and deferred error actions as one JSON string in
 * private SharedPreferences, and reads them back. saveState writes {"downloads":[{timeId,
 * moduleId}...], "actions":[{errorCode, moduleId, timeId}...]} under a single key, replacing the
 * previous value. restoreState parses that string and appends the entries to the queues passed to
 * the constructor. The queues are shared by reference with the caller, so a restore fills the
 * caller's queues directly.
 */
package com.bralevo.nativeclient.dynamicload;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralevo.nativeclient.dynamicload.DownloadingService.Download;
import com.bralevo.nativeclient.dynamicload.DownloadingService.ErrorInfo;
import com.bralevo.nativeclient.utils.log.NCLog;

import java.util.Iterator;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadingServiceState {
    private static final String PREFS_NAME = "DownloadingServicePrefs";
    private static final String DOWNLOADS_KEY = "downloads";
    private static final String ACTIONS_KEY = "actions";
    private static final String ERROR_CODE_KEY = "errorCode";
    private static final String MODULE_ID_KEY = "moduleId";
    private static final String TIME_KEY = "timeId";
    private static final String STATE_KEY = "DownloadingServiceState";
    /**
     * Queue objects supplied by the caller; this class iterates and appends to them but never
     * replaces them.
     */
    private Queue<Download> downloads;
    private Queue<ErrorInfo> defferedActions;
    private Context context;

    public DownloadingServiceState(Queue<Download> downloads, Queue<ErrorInfo> defferedActions, Context context) {
        this.downloads = downloads;
        this.defferedActions = defferedActions;
        this.context = context;
    }

    public Queue<Download> getDownloads() {
        return downloads;
    }

    public Queue<ErrorInfo> getDefferedActions() {
        return defferedActions;
    }

    public void saveState() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray downloadsObject = new JSONArray();

        // The array keeps the queue's iteration order, so a restore offers downloads back in the
        // same order.
        for (Iterator<Download> dowloadsIterator = downloads.iterator(); dowloadsIterator.hasNext(); ) {
            JSONObject download = new JSONObject();
            Download elem = dowloadsIterator.next();
            download.put(TIME_KEY, elem.timestamp);
            download.put(MODULE_ID_KEY, elem.id);
            downloadsObject.put(download);
        }

        JSONArray actionsObject = new JSONArray();

        for (Iterator<ErrorInfo> actionsIterator = defferedActions.iterator(); actionsIterator.hasNext(); ) {
            ErrorInfo info = actionsIterator.next();
            JSONObject error = new JSONObject();
            error.put(ERROR_CODE_KEY, info.getErrorCode());
            error.put(MODULE_ID_KEY, info.getModuleId());
            error.put(TIME_KEY, info.getTimestamp());
            actionsObject.put(error);
        }
        // Both arrays are written even when empty, which restoreState needs because getJSONArray
        // throws on a missing key.
        jsonObject.put(DOWNLOADS_KEY, downloadsObject);
        jsonObject.put(ACTIONS_KEY, actionsObject);

        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(STATE_KEY, jsonObject.toString());
        // commit writes to storage synchronously before returning; its boolean result is not
        // checked.
        editor.commit();
        NCLog.i("DownloadingController saveState: " + jsonObject.toString());
    }

    public void restoreState() throws JSONException {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A null result means nothing has been saved yet, and the queues are then left untouched.
        String jsonString = prefs.getString(STATE_KEY, null);
        NCLog.i("DownloadingController restoreState: " + jsonString);
        if (jsonString != null) {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray downloadsArray = jsonObject.getJSONArray(DOWNLOADS_KEY);
            JSONArray actionsArray = jsonObject.getJSONArray(ACTIONS_KEY);
            // Entries are offered after whatever the queues already hold, so restoring twice
            // without clearing duplicates them.
            for (int i = 0; i < downloadsArray.length(); i++) {
                JSONObject download = downloadsArray.getJSONObject(i);
                // A missing or mistyped field throws JSONException; entries offered before the bad
                // one stay in the queues.
                long time = download.getLong(TIME_KEY);
                String moduleId = download.getString(MODULE_ID_KEY);
                downloads.offer(new Download(moduleId, time));
            }
            for (int i = 0; i < actionsArray.length(); i++) {
                JSONObject action = actionsArray.getJSONObject(i);
                int errorCode = action.getInt(ERROR_CODE_KEY);
                String moduleId = action.getString(MODULE_ID_KEY);
                long time = action.getLong(TIME_KEY);
                defferedActions.offer(new ErrorInfo(errorCode, moduleId, time));
            }
        }
    }
}
