package com.bralevo.nativeclient.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebView;

import de.greenrobot.event.EventBus;

/**
 * Shows the terms and conditions page (URL argument) for the player to accept. Accepting posts a
 * TermsAndConditionAcceptEvent with the terms version (VERSION argument), which the PAS login
 * fragment answers by sending the acceptance.
 */
public class TermsAndConditionDialog extends DialogFragment {

    public static final String URL = "url";
    public static final String VERSION = "version";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String version = getArguments().getString(VERSION);
        WebView webView = new WebView(getActivity());
        webView.loadUrl(getArguments().getString(URL));
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setView(webView)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new TermsAndConditionAcceptEvent(version));
                    }
                })
                .create();
    }
}
