/*
 * Callback for an alert button click: request id, button type and optional extras.
 */
package com.bralevo.unified.commons.dialogs

import android.os.Bundle

interface AlertButtonListener {
    fun onAlertButtonClicked(requestId: Int, buttonType: Int, extras: Bundle?)
}
