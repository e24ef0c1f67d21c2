/*
 * Shows the broken-game dialog inside a platform android.app DialogFragment and passes view
 * creation, view setup and state saving to a BrokenGameDialog delegate. The delegate is built in
 * onCreate, so every delegated call after that can rely on it. Attach and detach report the
 * dialog's shown status to DialogsBehaviorUtil under this fragment's manager and tag. Button
 * callbacks go to whichever parent fragment or activity implements AlertButtonListener.
 */
package com.bralevo.unified.dialogs.brokengame

import android.app.Activity
import android.app.Dialog
import android.app.DialogFragment
import android.app.FragmentManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.features.toastermessage.DialogsBehaviorUtil
import com.bralevo.unified.R
import com.bralevo.unified.commons.dialogs.AlertButtonListener

class BrokenGameDialogNative :
    DialogFragment(),
    BrokenGameDialogAbstract {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var delegate: BrokenGameDialog
    /**
     * Optional callback set by the caller and run after each dismissal.
     */
    var dismissAction: (() -> Unit)? = null

    override val dialogActivity: Activity
        get() = activity

    /**
     * The parent fragment is checked before the activity, so a listening parent wins; null when
     * neither implements AlertButtonListener.
     */
    override val listener: AlertButtonListener?
        get() = if (parentFragment is AlertButtonListener) {
            parentFragment as AlertButtonListener
        } else if (activity is AlertButtonListener) {
            activity as AlertButtonListener
        } else {
            null
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Marks this dialog as shown; onDetach clears the same flag with the same manager and tag.
        DialogsBehaviorUtil.setDialogStatus(true, fragmentManager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside touches cannot close the dialog, so it closes only through
        // dismissDialog or dismiss.
        setCancelable(false)
        delegate = BrokenGameDialog(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A bare themed Dialog; its content is the view returned from onCreateView.
        return Dialog(activity, R.style.Theme_AlertDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return delegate.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.invoke()
    }

    override fun onDetach() {
        super.onDetach()
        DialogsBehaviorUtil.setDialogStatus(false, fragmentManager, tag)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // The delegate is only handed a non-null bundle.
        outState?.let {
            delegate.onSaveInstanceState(outState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        delegate.onViewCreated(view, savedInstanceState, arguments)
    }

    /**
     * With a null manager nothing happens; commitAllowingStateLoss lets the add go through even
     * after state was saved, though the transaction can then be lost on restore.
     */
    override fun showAllowingStateLoss(fragmentManager: FragmentManager?, tag: String) {
        fragmentManager?.also {
            it.beginTransaction()?.run {
                add(this@BrokenGameDialogNative, tag)
                commitAllowingStateLoss()
            }
        }
    }

    override fun dismissDialog() {
        dismiss()
    }
}
