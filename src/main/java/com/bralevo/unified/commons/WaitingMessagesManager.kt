package com.bralevo.unified.commons

import androidx.fragment.app.FragmentActivity

/**
 * Implementations also receive MessageCallback messages, so the manager can queue and show them.
 */
interface WaitingMessagesManager : MessageCallback {

    /**
     * Has the same suspend signature as onBeforeLogout below, so callers must run it inside a
     * coroutine.
     */
    interface OnBeforeLogoutCallback {

        suspend fun onBeforeLogout(force: Boolean)
    }

    /**
     * Gets a boolean value that indicates whether dialog display is disabled.
     */
    fun isDisabled(): Boolean

    /**
     * Sets a value that indicates whether dialog display is disabled.
     *
     * @param disabled `true` to disable dialogs; `false` to enable.
     */
    fun setDisabled(disabled: Boolean)

    /**
     * Should be called at the [FragmentActivity.onPause] method of all activities
     */
    fun onPause()

    /**
     * Should be called from [FragmentActivity.onResume]
     * of all activity classes
     *
     * @param activity current activity
     */
    fun onResume(activity: FragmentActivity)

    /**
     * Should be called before a game or game history launch
     */
    fun onBeforeLaunchGame(activity: FragmentActivity?)

    /**
     * Should be called once a real mode game has been launched and the balance is updated
     */
    fun onRealModeLaunch()

    /**
     * Should be called before logout
     */
    suspend fun onBeforeLogout(force: Boolean)

    /**
     * Should be called when an alertDialog is closed for any reason
     */
    fun onAlertDialogClosed()
}
