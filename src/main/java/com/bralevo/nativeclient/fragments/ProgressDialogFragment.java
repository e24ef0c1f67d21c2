/*
 * Shows one progress dialog per FragmentManager that cannot be cancelled and has a transparent
 * background; it is found again by a fixed tag taken from the class name. show() adds the fragment
 * only when no fragment holds that tag, and runs the add at once so a following show() or hide()
 * sees it. hide() dismisses whatever fragment holds the tag. Both set the static isShowing flag
 * first, whether or not anything was added or removed. Both commit allowing state loss, so they
 * can be called after the activity saved its state.
 */
package com.bralevo.nativeclient.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bralevo.nativeclient.R;

import java.util.Arrays;

public class ProgressDialogFragment extends DialogFragment {

    /**
     * Shared by all instances and set by show() and hide() before their tag checks, so it records
     * the last call rather than whether a dialog is actually on screen.
     */
    public static boolean isShowing = false;
    public static String LOG_TAG = "ProgressDialog";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.progress_dialog, container, false);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The no-title feature has to be requested before the dialog's content is set, which
        // DialogFragment does later with the view from onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        // Together with the outside-touch setting, back presses and taps cannot close the dialog,
        // so only hide() removes it.
        setCancelable(false);

        return dialog;
    }

    private static String DIALOG_TAG = ProgressDialogFragment.class.getSimpleName();

    public static void show(FragmentManager fragmentManager) {
        isShowing = true;

        if (fragmentManager.findFragmentByTag(DIALOG_TAG) == null) {
            // Logs the full call stack, so the log shows which caller opened the dialog.
            Log.d(LOG_TAG, DIALOG_TAG + " SHOW :: " + Arrays.toString(Thread.currentThread().getStackTrace()));
            Log.d(LOG_TAG,
                  DIALOG_TAG
                  + " fragmentManager.findFragmentByTag(DIALOG_TAG) == null :: "
                  + (fragmentManager.findFragmentByTag(DIALOG_TAG) == null ? true : false));

            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.add(progressDialogFragment, DIALOG_TAG);
            transaction.commitAllowingStateLoss();
            executePendingAdd(fragmentManager, DIALOG_TAG);
        }
    }

    /**
     * Runs a committed add now, so that a quick second show() or hide() finds the dialog by its
     * tag. Called from a fragment's lifecycle, the manager is already running transactions and
     * runs the add with them.
     */
    static void executePendingAdd(FragmentManager fragmentManager, String dialogTag) {
        try {
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException e) {
            Log.d(LOG_TAG, dialogTag + " add left to the running transactions: " + e.getMessage());
        }
    }

    public static void hide(FragmentManager fragmentManager) {
        isShowing = false;

        if (fragmentManager.findFragmentByTag(DIALOG_TAG) != null) {
            ((DialogFragment) fragmentManager.findFragmentByTag(DIALOG_TAG)).dismissAllowingStateLoss();

            Log.d(LOG_TAG, DIALOG_TAG + " HIDE :: " + Arrays.toString(Thread.currentThread().getStackTrace()));
            Log.d(LOG_TAG,
                  DIALOG_TAG
                  + " fragmentManager.findFragmentByTag(DIALOG_TAG) != null ::"
                  + (fragmentManager.findFragmentByTag(DIALOG_TAG) != null));
        }
    }
}
