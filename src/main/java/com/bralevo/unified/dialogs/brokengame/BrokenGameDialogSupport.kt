/*
 * Shows the same broken-game dialog inside an androidx DialogFragment, with view creation and view
 * setup passed to a BrokenGameDialog delegate that is built in onCreate. This class sends no shown
 * status on attach or detach, and it does not forward state saving to the delegate. Button
 * callbacks go to the parent fragment or activity that implements AlertButtonListener.
 */
package com.bralevo.unified.dialogs.brokengame

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bralevo.unified.R
import com.bralevo.unified.commons.dialogs.AlertButtonListener

class BrokenGameDialogSupport :
    DialogFragment(),
    BrokenGameDialogAbstract {

    /**
     * Assigned in onCreate, which runs before onCreateView and onViewCreated use it.
     */
    private lateinit var delegate: BrokenGameDialog
    /**
     * Optional callback set by the caller and run after each dismissal.
     */
    var dismissAction: (() -> Unit)? = null

    override val dialogActivity: Activity
        get() = requireActivity()

    /**
     * The parent fragment is checked before the activity; null when neither implements the
     * listener.
     */
    override val listener: AlertButtonListener?
        get() = if (parentFragment is AlertButtonListener) {
            parentFragment as AlertButtonListener
        } else if (activity is AlertButtonListener) {
            activity as AlertButtonListener
        } else {
            null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog can't be cancelled by back press or outside touch; it closes through
        // dismissDialog.
        setCancelable(false)
        delegate = BrokenGameDialog(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), R.style.Theme_AlertDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return delegate.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        delegate.onViewCreated(view, savedInstanceState, arguments)
    }

    override fun dismissDialog() {
        dismiss()
    }

    /**
     * A plain member rather than an override; a null manager means nothing is shown, and the add
     * commits even after state was saved.
     */
    fun showAllowingStateLoss(fragmentManager: FragmentManager?, tag: String) {
        fragmentManager?.also {
            it.beginTransaction()?.run {
                add(this@BrokenGameDialogSupport, tag)
                commitAllowingStateLoss()
            }
        }
    }
}
