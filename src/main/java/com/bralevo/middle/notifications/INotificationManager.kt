package com.bralevo.middle.notifications

/**
 * The licensee's local notifications: scheduled while the app is in the background, cancelled when
 * it returns, rebuilt after a reboot from the config saved last.
 */
interface INotificationManager {

    fun onAppForegrounded()

    fun onAppBackgrounded()

    fun onDeviceReboot()

    /** Keeps the current notifications config for the times the configs are not loaded. */
    fun saveConfig()
}
