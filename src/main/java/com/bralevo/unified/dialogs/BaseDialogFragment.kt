/*
 * Base for the app's dialog fragments. It builds a titleless ComponentDialog in the CustomDialog
 * style that neither back nor an outside tap can cancel, and sends back presses to an overridable
 * hook. It also reports attach and detach to DialogsBehaviorUtil, giving the parent fragment
 * manager and this fragment's tag.
 */
package com.bralevo.unified.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentDialog
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import com.bralevo.middle.features.toastermessage.DialogsBehaviorUtil
import com.bralevo.unified.R
import com.bralevo.unified.commons.ext.addOnBackPressedCallback

open class BaseDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?)
        : Dialog {
        return ComponentDialog(requireActivity(), R.style.CustomDialog).apply {

            // Disable dialog title
            requestWindowFeature(Window.FEATURE_NO_TITLE)

            // Disabled dismiss by click outside the dialog area
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            // Route back presses to onBackClicked
            addOnBackPressedCallback { onBackClicked() }
        }
    }

    /**
     * Because the dialog is not cancelable, overriding this is how a subclass reacts to back, for
     * example by dismissing itself. The default leaves the dialog open.
     */
    open fun onBackClicked() {
        // Do nothing by default
    }

    /**
     * Looks up views in the fragment's own view, and returns null whenever that view does not
     * exist yet or has been destroyed.
     */
    fun <V : View> findViewById(@IdRes id: Int) = view?.findViewById<V>(id)

    fun hideSoftKeyboard(activity: Activity) {
        val imm: InputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no fragment view the window token is null. Flags are 0, so the keyboard is hidden
        // regardless of how it was shown.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with the false call in onDetach, using the same manager and tag, so every attach
        // is matched by a release.
        DialogsBehaviorUtil.setDialogStatus(true, parentFragmentManager, tag)
    }

    override fun onDetach() {
        super.onDetach()
        DialogsBehaviorUtil.setDialogStatus(false, parentFragmentManager, tag)
    }
}
