package com.bralevo.unified.dialogs.popupmessages

import android.app.Activity
import android.app.Dialog

/**
 * The fragment an [EngagementDialogDelegate] works for: its dialog, its activity, and closing it.
 */
interface IEngagementDialogFragment {
    val fragmentDialog: Dialog

    val fragmentActivity: Activity

    fun dismissFragmentAllowingStateLoss()
}
