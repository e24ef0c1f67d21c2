package com.bralevo.nativeclient.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

/**
 * A headless fragment kept across its screen's recreation: a PAS request runs with it and its answer
 * goes to the activity (the callback C); an answer that comes while no activity is attached waits
 * for the next one.
 */
public abstract class RetainedRequestFragment<C, R> extends Fragment {

    private C callback;
    private R pendingResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callback = (C) activity;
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

    public void finished(R response) {
        if (callback != null) {
            pendingResponse = null;
            deliver(callback, response);
        } else {
            pendingResponse = response;
        }
    }

    /** Hands the answer to the activity's callback. */
    protected abstract void deliver(C callback, R response);
}
