package com.bralevo.nativeclient.fragments;

import com.bralevo.nativeclient.pas.PASChangePasswordResponse;

/**
 * A headless fragment kept across the password change screen's recreation: the PAS password change request
 * (LobbyOgpHelper.changePassword) runs with it and reports the answer to its activity (the Callback).
 */
public class ChangePasswordFragment extends RetainedRequestFragment<ChangePasswordFragment.Callback, PASChangePasswordResponse> {

    public interface Callback {
        void onDone(PASChangePasswordResponse response);
    }

    @Override
    protected void deliver(Callback callback, PASChangePasswordResponse response) {
        callback.onDone(response);
    }
}
