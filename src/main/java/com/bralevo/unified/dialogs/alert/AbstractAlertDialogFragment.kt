package com.bralevo.unified.dialogs.alert

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * What Alert needs from the fragment that hosts it.
 */
interface AlertFragment {
    val fragmentActivity: Activity
    val fragmentArguments: Bundle?
    fun dismissFragmentAllowingStateLoss()
    fun setFragmentCancelable(cancelable: Boolean)
    fun getFragmentParent(): Any?
}

/**
 * A support dialog fragment whose dialog and view are made by its Alert.
 */
abstract class AbstractAlertDialogFragment : DialogFragment(), AlertFragment {
    abstract val alert: Alert
}
