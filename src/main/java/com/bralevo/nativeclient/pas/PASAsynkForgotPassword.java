/*
 * Submits a forgot-password request in the background and returns the response to the fragment on
 * the main thread.
 */
package com.bralevo.nativeclient.pas;

import android.os.AsyncTask;

import com.bralevo.nativeclient.fragments.ForgotPasswordFragment;

public class PASAsynkForgotPassword extends AsyncTask<String, Void, PASForgotPasswordResponse> {

    private ForgotPasswordFragment fragment;

    public PASAsynkForgotPassword(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected PASForgotPasswordResponse doInBackground(String... strings) {
        // Argument order is fixed as login, email, then birth date; fewer than three strings
        // throws ArrayIndexOutOfBoundsException.
        final String login = strings[0];
        final String email = strings[1];
        final String birthDay = strings[2];
        return PASRequest.getInstance().forgotPassword(login, email, birthDay);
    }

    @Override
    protected void onPostExecute(PASForgotPasswordResponse result) {
        // With a null fragment the response is dropped.
        if (fragment != null)
            fragment.finished(result);
    }
}
