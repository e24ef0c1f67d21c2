package com.bralevo.unified.ui;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The view side of a screen's contract: what every screen gives its presenter. A Java interface, so
 * that the screens' fragments implement {@link #getContext()} with Fragment's own getter.
 */
public interface IView {

    Context getContext();

    default void showMessageDialog(String message) {
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
