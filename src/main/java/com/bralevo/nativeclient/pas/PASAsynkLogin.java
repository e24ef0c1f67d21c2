/*
 * Logs in with a username and password in the background, stores the username in the user state on
 * success, then reports the response to the login fragment.
 */
package com.bralevo.nativeclient.pas;

import android.os.AsyncTask;

import com.bralevo.nativeclient.fragments.PasLoginFragment;
import com.bralevo.nativeclient.ogp.UserStateManager;

public class PASAsynkLogin extends AsyncTask<String, Void, PASLoginResponse> {

    PasLoginFragment mFragment;
    String username;

    public PASAsynkLogin(PasLoginFragment fragment){
        setFragment(fragment);
    }

    void setFragment(PasLoginFragment fragment){
        this.mFragment = fragment;
    }

    @Override
    protected PASLoginResponse doInBackground(String... params) {
        // params[0] is the username and params[1] the password; the username is kept in a field
        // because onPostExecute runs later on the main thread and needs it.
        username = params[0];
        return PASRequest.getInstance().login(params[0], params[1], mFragment.getParams());
    }

    @Override
    protected void onPostExecute(PASLoginResponse result) {
        //store last successful login
        if(mFragment != null) {
            // The username is saved only on success and only while a fragment is attached.
            if (result.isSuccess()) {
                UserStateManager.getInstance().getState().setUserName(username);
            }
            mFragment.loginFinished(result);
        }
    }
}
