package com.bralevo.middle.realitycheck

import androidx.fragment.app.FragmentActivity

/**
 * The in-lobby reality check: while active on a screen, the server's reality check messages show
 * as dialogs there, and the player's answer goes back to the server.
 */
interface RealityCheck {

    fun activate(activity: FragmentActivity)

    fun deactivate()

    fun realityCheckDialogButtonClicked(dialogId: String, buttonId: String)
}
