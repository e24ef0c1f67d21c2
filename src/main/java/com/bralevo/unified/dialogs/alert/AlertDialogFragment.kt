/*
 * Hosts an Alert in a platform DialogFragment. It forwards dialog and view creation, resume,
 * pause, dismissal and state saving to the Alert. It also gives the Alert its activity, arguments,
 * dismissal and parent fragment.
 */
package com.bralevo.unified.dialogs.alert

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Shell of an Alert for a platform FragmentManager (an Activity that is no FragmentActivity).
 */
@Suppress("DEPRECATION")
class AlertDialogFragment : android.app.DialogFragment(), AlertFragment {
    /**
     * Made with the fragment and passed false for support, so it lives as long as this instance. A
     * recreated fragment gets a new Alert, which restores its checkbox state from the saved
     * Bundle.
     */
    private val alert = Alert(this, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = alert.onCreateDialog(savedInstanceState)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        alert.onCreateView(inflater, container, savedInstanceState)

    override fun onResume() {
        super.onResume()
        alert.onResume()
    }

    override fun onPause() {
        super.onPause()
        alert.onPause()
    }

    /**
     * super runs first; the Alert then cancels its pending loads and drops its binding.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        alert.onDismiss(dialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        alert.onSaveInstanceState(outState)
    }

    override val fragmentActivity: Activity
        get() = activity

    override val fragmentArguments: Bundle?
        get() = arguments

    override fun dismissFragmentAllowingStateLoss() {
        dismissAllowingStateLoss()
    }

    /**
     * Only changes the dialog's outside-touch setting, and only once the dialog exists; the
     * fragment's own cancelable flag is not changed.
     */
    override fun setFragmentCancelable(cancelable: Boolean) {
        dialog?.setCanceledOnTouchOutside(cancelable)
    }

    override fun getFragmentParent(): Any? = parentFragment
}
