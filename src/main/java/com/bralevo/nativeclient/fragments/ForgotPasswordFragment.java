package com.bralevo.nativeclient.fragments;

import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.pas.PASForgotPasswordResponse;

/**
 * A headless fragment kept across the forgot-password screen's recreation: it runs the PAS reset
 * request and reports the answer to its activity (the Callback).
 */
public class ForgotPasswordFragment extends RetainedRequestFragment<ForgotPasswordFragment.Callback, PASForgotPasswordResponse> {

    public interface Callback {
        void onDone(PASForgotPasswordResponse response);
    }

    public void setForgotPasswordTask(String username, String email, String birthDay) {
        Network.getLobbyOgpHelper().forgotPassword(username, email, birthDay, this);
    }

    @Override
    protected void deliver(Callback callback, PASForgotPasswordResponse response) {
        callback.onDone(response);
    }
}
