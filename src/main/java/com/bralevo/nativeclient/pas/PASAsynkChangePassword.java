/*
 * Runs a password change in the background and delivers the PASChangePasswordResponse to the
 * fragment on the main thread.
 */
package com.bralevo.nativeclient.pas;

import android.os.AsyncTask;

import com.bralevo.nativeclient.fragments.ChangePasswordFragment;

public class PASAsynkChangePassword extends AsyncTask<String, Void, PASChangePasswordResponse> {

    private ChangePasswordFragment fragment;

    public PASAsynkChangePassword(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected PASChangePasswordResponse doInBackground(String... strings) {
        // Callers pass the old password first and the new one second; fewer than two arguments
        // throws ArrayIndexOutOfBoundsException.
        final String oldPass = strings[0];
        final String newPass = strings[1];
        return PASRequest.getInstance().changePassword(oldPass, newPass);
    }

    @Override
    protected void onPostExecute(PASChangePasswordResponse result) {
        if (fragment != null)
            fragment.finished(result);
    }
}
