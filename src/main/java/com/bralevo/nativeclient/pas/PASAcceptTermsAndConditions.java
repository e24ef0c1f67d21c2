/*
 * Sends a terms-and-conditions acceptance in the background, with params[0] as its only input,
 * then tells the login fragment it finished.
 */
package com.bralevo.nativeclient.pas;

import android.os.AsyncTask;

import com.bralevo.nativeclient.fragments.PasLoginFragment;

public class PASAcceptTermsAndConditions extends AsyncTask<String, Void, String> {

    PasLoginFragment mFragment;

    public PASAcceptTermsAndConditions(PasLoginFragment fragment){
        setFragment(fragment);
    }

    void setFragment(PasLoginFragment fragment){
        this.mFragment = fragment;
    }

    @Override
    protected String doInBackground(String... params) {
        return PASRequest.getInstance().acceptTermsAndConditions(params[0]);
    }

    @Override
    protected void onPostExecute(String token) {
        // The returned string is ignored, so the fragment is notified regardless of the outcome.
        if(mFragment != null) mFragment.onTermsAndConditionsAccepted();
    }
}
