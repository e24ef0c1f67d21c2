/*
 * Acts as a DialogFragment shell that passes its creation, view, configuration, pause, resume and
 * save-state callbacks to an EngagementDialogDelegate, which is built from the "DIALOG_INFO_JSON"
 * argument string. Through IEngagementDialogFragment it gives the delegate its dialog and
 * activity, and a way to dismiss itself. isDialogHandled tells a dismissal the delegate asked for
 * apart from one caused by the activity finishing. Only the latter reports onActivityChange to the
 * close listener.
 */
package com.bralevo.unified.dialogs.popupmessages

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.bralevo.unified.commons.dialogs.CommonDialogs

class EngagementDialogSupport : DialogFragment(), IEngagementDialogFragment {
    private var isDialogHandled = false
    private lateinit var delegate: EngagementDialogDelegate
    var onCloseListener: CommonDialogs.OnCloseListener? = null

    /**
     * Throws if read before onCreateDialog has run or after the dialog is gone.
     */
    override val fragmentDialog: Dialog get() = dialog!!

    override val fragmentActivity: Activity get() = requireActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, 0)
        // The retained instance keeps the same delegate across configuration changes.
        retainInstance = true
        this.isCancelable = false

        val dialogInfo =
            requireArguments().getString("DIALOG_INFO_JSON")!!
        val mainDispatcherScope = lifecycleScope
        delegate = EngagementDialogDelegate(this, dialogInfo, mainDispatcherScope)
        // The delegate must be created here, because onCreateDialog calls into it.
        delegate.onCreate(savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        delegate.onConfigurationChanged(newConfig)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return delegate.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return delegate.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        delegate.onViewCreated(view, savedInstanceState)
    }

    override fun dismissFragmentAllowingStateLoss() {
        // The flag is set before dismissing, so onDismiss does not also report onActivityChange
        // for this close.
        this.isDialogHandled = true
        onCloseListener?.onClose(this.tag)
        dismissAllowingStateLoss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        delegate.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        delegate.onPause()
    }

    override fun onResume() {
        super.onResume()
        delegate.onResume()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener hears about an unhandled dismissal only when the activity is finishing, for
        // example when the back stack is torn down.
        if (!isDialogHandled && requireActivity().isFinishing) {
            onCloseListener?.onActivityChange(this.tag)
        }
    }

    override fun onDestroyView() {
        dialog?.run {
            // Clears the dismiss message so that tearing down a retained fragment's view does not
            // also dismiss the dialog.
            if (retainInstance) setDismissMessage(null)
        }
        super.onDestroyView()
    }
}
