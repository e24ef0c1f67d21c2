package com.bralevo.unified.ui

import android.app.AlertDialog
import android.content.Context

/**
 * The view side of a screen's contract: what every screen gives its presenter.
 */
interface IView {

    val context: Context

    fun showMessageDialog(message: String) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
