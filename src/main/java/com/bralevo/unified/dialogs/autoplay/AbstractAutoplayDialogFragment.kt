package com.bralevo.unified.dialogs.autoplay

import android.app.Activity

/**
 * The dialog fragment (framework or support) an [Autoplay] works for.
 */
interface AbstractAutoplayDialogFragment {
    val fragmentActivity: Activity

    fun dismissFragmentAllowingStateLoss()
}
