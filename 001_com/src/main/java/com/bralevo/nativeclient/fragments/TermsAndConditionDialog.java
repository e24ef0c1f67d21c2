package com.bralevo.nativeclient.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebView;

import com.bralevo.nativeclient.R;

import de.greenrobot.event.EventBus;

/**
 * Shows the terms and conditions page at URL; accepting posts a TermsAndConditionAcceptEvent with
 * the VERSION the player accepted.
 */
public class TermsAndConditionDialog extends DialogFragment {

    public static final String URL = "url";
    public static final String VERSION = "version";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String version = getArguments().getString(VERSION);
        WebView webView = new WebView(getActivity());
        webView.loadUrl(getArguments().getString(URL));
        return new AlertDialog.Builder(getActivity())
                .setView(webView)
                .setPositiveButton(R.string.com_pt_ok_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new TermsAndConditionAcceptEvent(version));
                    }
                })
                .setNegativeButton(R.string.com_pt_cancel_button, null)
                .create();
    }
}
