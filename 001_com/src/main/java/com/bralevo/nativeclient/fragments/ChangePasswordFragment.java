package com.bralevo.nativeclient.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.bralevo.nativeclient.pas.PASChangePasswordResponse;

/**
 * A headless fragment kept across the password change screen's recreation: the PAS password change request
 * (LobbyOgpHelper.changePassword) runs with it and reports the answer to its activity (the Callback).
 */
public class ChangePasswordFragment extends Fragment {

    public interface Callback {
        void onDone(PASChangePasswordResponse response);
    }

    private Callback callback;
    private PASChangePasswordResponse pendingResponse;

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

    public void finished(PASChangePasswordResponse response) {
        if (callback != null) {
            pendingResponse = null;
            callback.onDone(response);
        } else {
            pendingResponse = response;
        }
    }
}
