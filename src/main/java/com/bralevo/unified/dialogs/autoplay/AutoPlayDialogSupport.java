/*
 * A support-library DialogFragment that passes view creation, view setup, configuration changes
 * and cancellation to one Autoplay object built with the fragment itself. Through the interface
 * methods it gives Autoplay the host activity and a way to dismiss the dialog.
 */
package com.bralevo.unified.dialogs.autoplay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.unified.commons.dialogs.autoplay.AutoPlayDialogListener;
import com.bralevo.unified.commons.dialogs.autoplay.AutoPlayDialogParams;

/**
 * Support-library counterpart of AutoPlayDialogNative, delegating the same way to Autoplay.
 */
public class AutoPlayDialogSupport extends DialogFragment implements AbstractAutoplayDialogFragment {

    /**
     * Created with the fragment, and handed this fragment as the interface Autoplay calls back
     * into.
     */
    Autoplay mAutoplay = new Autoplay(this);

    /**
     * Listener and params live only in mAutoplay and are not written to arguments or saved state.
     */
    public void setData(final AutoPlayDialogListener listener,
                        final AutoPlayDialogParams autoplayParams) {
        mAutoplay.setListener(listener);
        mAutoplay.setParams(autoplayParams);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Autoplay builds the whole content view; the superclass version is not called.
        return mAutoplay.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The superclass runs first, then Autoplay sets up the view it returned.
        mAutoplay.onViewCreated(view, savedInstanceState);
    }

    @NonNull
    @Override
    public Activity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog also exits autoplay through Autoplay.
        super.onCancel(dialog);
        mAutoplay.exitAutoPlay();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
        // The superclass handles the change first, then Autoplay is told about the new
        // configuration.
        mAutoplay.onConfigurationChanged(newConfiguration);
    }

    @Override
    public void dismissFragmentAllowingStateLoss() {
        // Unlike dismiss, this does not throw if the host's state has already been saved.
        dismissAllowingStateLoss();
    }
}
