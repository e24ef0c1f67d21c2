/*
 * A dialog fragment that delegates its dialog, its view, its saved state and its lifecycle
 * callbacks to an Alert built with this fragment. Callbacks that call super forward to alert only
 * after super returns. It exposes its activity, arguments, parent, dismissal and cancelability
 * through the abstract base's members. On attach and detach it reports the dialog's shown status
 * to DialogsBehaviorUtil, keyed by this fragment's tag.
 */
package com.bralevo.unified.dialogs.alert

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import com.bralevo.middle.features.toastermessage.DialogsBehaviorUtil

open class AlertDialogFragmentSupport : AbstractAlertDialogFragment() {
    override val alert = Alert(this, true)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return alert.onCreateDialog(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        alert.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return alert.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the fragment's current view, which is null when onCreateView returned no view.
        alert.onConfigurationChanged(view, newConfig)
    }

    override val fragmentActivity: Activity
        get() = requireActivity()

    override val fragmentArguments: Bundle?
        get() = arguments

    override fun dismissFragmentAllowingStateLoss() {
        dismissAllowingStateLoss()
    }

    override fun setFragmentCancelable(cancelable: Boolean) {
        // Only cancelling by touching outside is changed, and nothing happens while the dialog has
        // not been created yet.
        dialog?.setCanceledOnTouchOutside(cancelable)
    }

    override fun getFragmentParent(): Any? {
        return parentFragment
    }

    override fun onPause() {
        super.onPause()
        alert.onPause()
    }

    override fun onResume() {
        super.onResume()
        alert.onResume()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        alert.onDismiss(dialog)
    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireFragmentManager throws if the fragment has no fragment manager, and the tag is
        // null when the fragment was shown without one.
        DialogsBehaviorUtil.setDialogStatus(true, requireFragmentManager(), tag)
    }

    @CallSuper
    override fun onDetach() {
        super.onDetach()
        // Clears the status set in onAttach, under the same tag.
        DialogsBehaviorUtil.setDialogStatus(false, requireFragmentManager(), tag)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        alert.onSaveInstanceState(outState)
    }
}
