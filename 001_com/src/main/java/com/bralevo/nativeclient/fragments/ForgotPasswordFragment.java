package com.bralevo.nativeclient.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.pas.PASForgotPasswordResponse;

/**
 * A headless fragment kept across the forgot-password screen's recreation: it runs the PAS reset
 * request and reports the answer to its activity (the Callback).
 */
public class ForgotPasswordFragment extends Fragment {

    public interface Callback {
        void onDone(PASForgotPasswordResponse response);
    }

    private Callback callback;
    private PASForgotPasswordResponse pendingResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callback = (Callback) activity;
        // An answer that came while no activity was attached is delivered now.
        if (pendingResponse != null) {
            finished(pendingResponse);
        }
    }

    @Override
    public void onDetach() {
        callback = null;
        super.onDetach();
    }

    public void setForgotPasswordTask(String username, String email, String birthDay) {
        Network.getLobbyOgpHelper().forgotPassword(username, email, birthDay, this);
    }

    public void finished(PASForgotPasswordResponse response) {
        if (callback != null) {
            pendingResponse = null;
            callback.onDone(response);
        } else {
            pendingResponse = response;
        }
    }
}
