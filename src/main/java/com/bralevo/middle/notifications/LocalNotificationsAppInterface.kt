package com.bralevo.middle.notifications

/**
 * What the application tells the local notifications receiver: whether the app is in the
 * background (notifications show only then), and that the device has rebooted.
 */
interface LocalNotificationsAppInterface {

    fun isAppBackgrounded(): Boolean

    fun onDeviceReboot()
}
