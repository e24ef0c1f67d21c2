package com.bralevo.unified.dialogs.toaster;

import androidx.fragment.app.FragmentActivity;

/**
 * The screen part that hosts the toaster messages: shows one, gives its activity, goes away.
 */
public interface ToasterDialog {

    void showToaster(String message);

    FragmentActivity getFragmentActivity();

    void dismiss();
}
