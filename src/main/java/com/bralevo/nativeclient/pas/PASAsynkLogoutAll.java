/*
 * Ends all sessions through the shared requester on a background thread; onPostExecute ignores the
 * boolean result.
 */
package com.bralevo.nativeclient.pas;

import android.os.AsyncTask;

public class PASAsynkLogoutAll extends AsyncTask<String, Void, Boolean> {

    @Override
    protected Boolean doInBackground(String... params) {
        return PASRequest.getInstance().logoutAll();
    }

    @Override
    protected void onPostExecute(Boolean result) {
    }
}
