/*
 * Acts as the DialogFragment host for NicknameMessageDialog. It makes the dialog non-cancelable,
 * creates the delegate in onCreate and forwards view creation to it, passing its own arguments so
 * the delegate can read the error flag.
 */
package com.bralevo.unified.dialogs.nickname

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bralevo.unified.R

class NicknameMessageDialogSupport : DialogFragment() {
    private lateinit var delegate: NicknameMessageDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        // The delegate has to exist before onCreateView, which the fragment lifecycle calls after
        // onCreate.
        delegate = NicknameMessageDialog(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A plain Dialog themed with Theme_AlertDialog; all of its content comes from the
        // delegate's layout.
        return Dialog(requireActivity(), R.style.Theme_AlertDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return delegate.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        delegate.onViewCreated(view, savedInstanceState, arguments)
    }
}
