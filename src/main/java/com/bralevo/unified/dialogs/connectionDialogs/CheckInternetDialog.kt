/*
 * Shows a non-cancelable styled dialog and lets a coroutine wait for the user's yes or no. show
 * switches to the main thread to add the fragment under the tag "CheckInternetDialog", then
 * suspends and stores its continuation in a companion field shared by every instance. The positive
 * and negative buttons call answer, which clears that field, dismisses the dialog and resumes the
 * waiting caller with true or false. hide dismisses the fragment found by the same tag.
 */
package com.bralevo.unified.dialogs.connectionDialogs

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.view.LoadingView

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckInternetDialog : DialogFragment() {

    /**
     * Resolved on first access from the application object, so it needs an attached activity; it
     * supplies the style read in onViewCreated.
     */
    val middleLayer: MiddleLayer by lazy { (requireActivity().application as LobbyApplication).middleLayer }
    /**
     * Each view reference is looked up in the fragment's view once, on first access, and then
     * cached by lazy.
     */
    val rootLayer: LinearLayout? by lazy { view?.findViewById(R.id.root_layout) }
    val titleView: AppCompatTextView? by lazy { view?.findViewById(R.id.title_textview) }
    val loadingView: LoadingView? by lazy { view?.findViewById(R.id.loading_view) }
    val negativeButton: AppCompatButton? by lazy { view?.findViewById(R.id.negative_button) }
    val neutralButton: AppCompatButton? by lazy { view?.findViewById(R.id.neutral_button) }
    val positiveButton: AppCompatButton? by lazy { view?.findViewById(R.id.positive_button) }

    lateinit var screenStyle:Style

    /**
     * A plain Dialog with the alert theme replaces the default one, so the theme applies to the
     * inflated layout.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireActivity(), R.style.Theme_AlertDialog)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_connect_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With cancel turned off, back presses and outside touches do not close the dialog, so a
        // button press is what resumes the caller.
        isCancelable=false
        screenStyle= middleLayer.repository.commonStyles.requireConfigStyle("alert:alert_")
        view.applyBasicStyle(screenStyle)
        positiveButton?.setOnClickListener { answer(true) }
        negativeButton?.setOnClickListener { answer(false) }
    }

    /**
     * Reading and clearing the shared field before resuming means a second click finds null and
     * resumes nothing, since a continuation may be resumed only once.
     */
    private fun answer(result: Boolean) {
        val continuation = resultContinuation
        resultContinuation = null
        dismissAllowingStateLoss()
        continuation?.resume(result)
    }

    companion object {
        // Resumed by the positive or negative button with the user's answer once the dialog is shown
        private var resultContinuation: Continuation<Boolean>? = null

        suspend fun show(activity: Activity): Boolean {
            // Fragment transactions must run on the main thread; the dialog is added only when the
            // activity is a FragmentActivity.
            withContext(Dispatchers.Main) {
                if (activity is FragmentActivity) {
                    CheckInternetDialog().show(activity.supportFragmentManager, "CheckInternetDialog")
                }
            }
            // The continuation is stored after the show transaction is queued; button clicks
            // arrive later on the main thread and pass their answer through it.
            return suspendCoroutine {
                resultContinuation = it
            }
        }

        fun hide(activity: Activity) {
            if (activity is FragmentActivity) {
                (activity.supportFragmentManager.findFragmentByTag("CheckInternetDialog") as? DialogFragment)?.dismissAllowingStateLoss()
            }
        }
    }
}
