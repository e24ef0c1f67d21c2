/*
 * Requests a temporary authentication token in the background and passes it to the login
 * fragment's setTempTokenFinished callback.
 */
package com.bralevo.nativeclient.pas;

import android.os.AsyncTask;

import com.bralevo.nativeclient.fragments.PasLoginFragment;

public class PASAsynkGetTempToken extends AsyncTask<String, Void, String> {

    PasLoginFragment mFragment;

    public PASAsynkGetTempToken(PasLoginFragment fragment){
        setFragment(fragment);
    }

    void setFragment(PasLoginFragment fragment){
        this.mFragment = fragment;
    }

    @Override
    protected String doInBackground(String... params) {
        // Task arguments are ignored; the token comes from the shared requester.
        return PASRequest.getInstance().getTempTokentRequest();
    }

    @Override
    protected void onPostExecute(String token) {
        // The token is forwarded as returned, and a null fragment drops it.
        if(mFragment != null) mFragment.setTempTokenFinished(token);
    }
}
