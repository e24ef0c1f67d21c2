/*
 * A platform DialogFragment that hands its content view, cancellation and configuration changes to
 * an Autoplay helper. setData passes the listener and parameters on to that helper. The helper is
 * given this fragment, so through AbstractAutoplayDialogFragment it can reach the activity and
 * dismiss the dialog.
 */
package com.bralevo.unified.dialogs.autoplay;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.unified.commons.dialogs.autoplay.AutoPlayDialogListener;
import com.bralevo.unified.commons.dialogs.autoplay.AutoPlayDialogParams;

public class AutoPlayDialogNative extends DialogFragment implements AbstractAutoplayDialogFragment {

    /**
     * Built with a reference to this fragment, so the helper can call back into the interface
     * methods below.
     */
    Autoplay mAutoplay = new Autoplay(this);

    public void setData(final AutoPlayDialogListener listener,
                        final AutoPlayDialogParams autoplayParams) {
        mAutoplay.setListener(listener);
        mAutoplay.setParams(autoplayParams);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The helper builds the whole content view; the fragment adds no layout of its own.
        return mAutoplay.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAutoplay.onViewCreated(view, savedInstanceState);
    }

    @NonNull
    @Override
    public Activity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs after the normal cancel handling, on a back press or a touch outside, and leaves
        // auto play through the helper.
        super.onCancel(dialog);
        mAutoplay.exitAutoPlay();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
        mAutoplay.onConfigurationChanged(newConfiguration);
    }

    @Override
    public void dismissFragmentAllowingStateLoss() {
        // Unlike a plain dismiss, this does not throw if the activity has already saved its state.
        dismissAllowingStateLoss();
    }
}
