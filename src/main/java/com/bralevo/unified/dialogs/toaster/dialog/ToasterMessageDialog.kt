/*
 * Shows a toaster message as a retained Fragment that hands its lifecycle callbacks and
 * showToaster calls to a ToasterDelegate. The delegate is built in onCreate from the string list
 * in the fragment's arguments. Dismissal removes the fragment through a transaction that is
 * allowed to commit after state is saved.
 */
package com.bralevo.unified.dialogs.toaster.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.bralevo.unified.dialogs.toaster.ToasterDelegate
import com.bralevo.unified.dialogs.toaster.ToasterDialog

class ToasterMessageDialog : Fragment(), ToasterDialog {

    @JvmField
    var toaster: ToasterDelegate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps this fragment, and so its delegate, across configuration
        // changes instead of rebuilding them.
        retainInstance = true
        // Missing arguments or a missing key give an empty list rather than null.
        val strings = arguments?.getStringArrayList("DIALOG_INFO_JSON").orEmpty()
        toaster = ToasterDelegate(this, strings).apply { onCreate() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return toaster?.onCreateView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toaster?.onViewCreated(view)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        toaster?.onConfigurationChanged()
    }

    override fun onPause() {
        super.onPause()
        toaster?.onPause()
    }

    override fun onResume() {
        super.onResume()
        toaster?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        toaster?.onDestroy(arguments)
    }

    override fun showToaster(message: String) {
        toaster?.showToaster(message)
    }

    override fun getFragmentActivity(): FragmentActivity {
        // Throws IllegalStateException when the fragment is not attached to an activity.
        return requireActivity()
    }

    override fun dismiss() {
        val activity = activity
        // A detached fragment has no activity, so dismiss does nothing in that case.
        if (activity != null) {
            // commitAllowingStateLoss lets the removal go through even after onSaveInstanceState,
            // where a plain commit would throw.
            activity.supportFragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        }
    }
}
