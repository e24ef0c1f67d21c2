/*
 * Shows and hides one ProgressDialogFragment per fragment manager under this class's tag. The
 * public Activity methods forward to private FragmentManager ones. show adds a dialog only when
 * none is found by the tag and runs the add at once, while hide dismisses whatever the tag finds.
 */
package com.bralevo.nativeclient.fragments;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.util.Log;

import java.util.Arrays;

/**
 * Uses its own tag, so dialogs shown here and those shown by ProgressDialogFragment.show() cannot
 * find or hide each other.
 */
public class ProgressDialogHelper {

    public static String LOG_TAG = "ProgressDialog";
    
    /**
     * The tag works out to "ProgressDialogHelper".
     */
    private static String DIALOG_TAG = ProgressDialogHelper.class.getSimpleName();


    public static void show(Activity activity) {
        show(activity.getFragmentManager());
    }

    public static void hide(Activity activity) {
        hide(activity.getFragmentManager());
    }

    private static void show(FragmentManager fragmentManager) {
        // The full calling stack is logged on every call, even when a dialog already exists and
        // nothing is added.
        Log.d(LOG_TAG, DIALOG_TAG + " SHOW :: " + Arrays.toString(Thread.currentThread().getStackTrace()));
        if (fragmentManager.findFragmentByTag(DIALOG_TAG) == null) {
            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();

            // DialogFragment.show() commits the transaction normally, while hide() below allows
            // state loss.
            progressDialogFragment.show(fragmentManager, DIALOG_TAG);
            // The add runs now, so a hide() straight after show() finds the fragment and dismisses
            // it.
            ProgressDialogFragment.executePendingAdd(fragmentManager, DIALOG_TAG);
        }
    }

    private static void hide(FragmentManager fragmentManager) {
        Log.d(LOG_TAG, DIALOG_TAG + " HIDE :: " + Arrays.toString(Thread.currentThread().getStackTrace()));
        // With nothing under the tag, hide does nothing, so calling it twice or before show has no
        // effect.
        if (fragmentManager.findFragmentByTag(DIALOG_TAG) != null) {
            ((DialogFragment) fragmentManager.findFragmentByTag(DIALOG_TAG)).dismissAllowingStateLoss();
        }
    }
}
