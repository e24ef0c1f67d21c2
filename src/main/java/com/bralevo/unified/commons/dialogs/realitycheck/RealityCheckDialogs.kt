package com.bralevo.unified.commons.dialogs.realitycheck

import androidx.fragment.app.FragmentActivity

/**
 * Shows and hides the reality check dialog of the responsible gaming rules.
 */
interface RealityCheckDialogs {

    fun showRealityCheckDialog(activity: FragmentActivity, configuration: RealityCheckDialogConfiguration)

    fun hideDialog(activity: FragmentActivity)
}
