/*
 * Callback for a URL clicked inside an alert, tagged with its request id.
 */
package com.bralevo.unified.commons.dialogs

interface AlertUrlListener {
    fun onAlertUrlClicked(requestId: Int, url: String)
}
