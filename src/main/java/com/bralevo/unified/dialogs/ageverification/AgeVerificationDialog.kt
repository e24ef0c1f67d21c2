/*
 * Hosts an age verification web flow in a dialog that cannot be cancelled, and lets a coroutine
 * caller wait until that flow ends. show creates the dialog on the main thread and hands it the
 * status and the optional flow. It then parks the caller's continuation in a companion field, and
 * finishAgeVerification later dismisses the dialog and completes that continuation. The view
 * embeds an ExternalPageFragment and a close button that asks for logout confirmation, whose
 * answer is handled in onAlertButtonClicked. A back press while the dialog is started also ends
 * the verification.
 */
package com.bralevo.unified.dialogs.ageverification

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.ums.message.data.AgeVerificationStatus
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.ext.addOnBackPressedCallback
import com.bralevo.unified.commons.ext.dpToPixels
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.dialogs.alert.Alert
import com.bralevo.unified.externalpage.ExternalPageFragment
import com.bralevo.unified.utils.FragmentArgumentDelegate
import com.bralevo.unified.utils.corouatines.complete
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import dagger.android.support.DaggerDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import javax.inject.Inject

@Suppress("EXPERIMENTAL_API_USAGE")
class AgeVerificationDialog : DaggerDialogFragment(), AlertButtonListener {

    @set:Inject
    lateinit var middleLayer: MiddleLayer
    /**
     * Set only by show, not kept in the fragment arguments, so a recreated instance has null here
     * and the emit in onAlertButtonClicked is skipped.
     */
    private var showLoginAfterLogoutSubject: MutableSharedFlow<Boolean>? = null
    /**
     * Resolved on first access in onCreateView, so middleLayer must already be injected by then.
     */
    val style: Style by lazy {
        middleLayer.lobbyRepository.commonStyles.requireConfigStyle(STYLE_ID)
    }

    var status by FragmentArgumentDelegate<AgeVerificationStatus>()
    /**
     * Registered in each onStart and removed in each onStop, so only one callback is active while
     * the dialog is started.
     */
    var backCallback: OnBackPressedCallback? = null

    companion object {
        private const val AV_DIALOG_TAG = "ageVerificationDialogTag"
        const val STYLE_ID = "alert_age_verification_idv:alert_age_verification_idv_"
        const val CONTENT_ID = "view:content"
        const val WEB_VIEW_ID = "view:webview"
        const val LOGOUT_LOGO_ID = "imageview:logout_logo"

        const val BUTTON_CLOSE_ID = "button:close"

        /**
         * Companion-level, so it holds a single continuation for all instances, and each call to
         * show overwrites whatever was stored before.
         */
        private var emitter: Continuation<Unit>? = null

        suspend fun show(
                fragmentManager: FragmentManager,
                status: AgeVerificationStatus,
                showLoginAfterLogoutSubject: MutableSharedFlow<Boolean>?
        ) {
            // The fresh Job keeps dialog creation from being a child of the caller's job, while
            // Main keeps fragment transactions on the UI thread.
            withContext(Dispatchers.Main + Job()) {
                AgeVerificationDialog().apply {
                    this.status = status
                    this.showLoginAfterLogoutSubject = showLoginAfterLogoutSubject
                    show(fragmentManager, AV_DIALOG_TAG)
                }
            }
            // Suspends until finishAgeVerification resumes the stored continuation
            withContext(Dispatchers.Unconfined) {
                // Under Unconfined the caller resumes on whichever thread calls
                // finishAgeVerification, and then returns to its own dispatcher when withContext
                // exits.
                suspendCoroutine<Unit> {
                    emitter = it
                }
            }
        }
    }

    /**
     * Dismisses first and then completes the stored continuation. Clearing it afterwards means a
     * second call, for example a back press after the close flow, does nothing to it.
     */
    fun finishAgeVerification() {
        dismiss()
        emitter?.complete()
        emitter = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_age_verification_dialog, container, false).apply {
                // Each view is styled from the section of the config style that its id constant
                // names.
                val contentStyle = style.getContentStyle(CONTENT_ID)
                applyBasicStyle(contentStyle)
                findViewById<FragmentContainerView>(R.id.container).applyBasicStyle(style.getContentStyle(
                        WEB_VIEW_ID))
                findViewById<AppCompatButton>(R.id.btn_close).apply {
                    applyButtonStyle(style.getContentStyle(BUTTON_CLOSE_ID))
                    setOnClickListener {
                        // Shown in the child fragment manager under AV_DIALOG_TAG, so the
                        // negative-button branch can find and dismiss it by that same tag.
                        Alert.Builder()
                            .alertIcon(ImageHandlerContainer.instance?.resolveImageUrl(requireActivity(),
                                    style.getContentStyle(LOGOUT_LOGO_ID)?.imageUrl))
                            .alertIconGravity(Gravity.CENTER_HORIZONTAL)
                            .title(I18N.get("LOBBY_MENU_LOGOUT"))
                            .requestId(AlertDialogConstants.ALERT_ID_AGE_VERIFICATION_LOGOUT_DIALOG)
                            .message(I18N[("LOBBY_POPUP_HOPE_TO_SEE_YOU_SOON")])
                            .positiveButtonId(AlertDialogConstants.BUTTON_POSITIVE_ID)
                            .positiveButton(I18N[("LOBBY_MENU_LOGOUT")])
                            .negativeButtonId(AlertDialogConstants.BUTTON_NEGATIVE_ID)
                            .negativeButton(I18N[("LOBBY_POPUP_CANCEL")])
                            .show(childFragmentManager, AV_DIALOG_TAG)
                    }
                }
            }

    override fun onStart() {
        super.onStart()
        val context = requireContext()
        val isLandscape = AndroidUtils.isLandscape(context)
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        // Portrait leaves a transparent band 40 dp high above the dialog, converted to pixels,
        // while landscape uses 0 so the dialog keeps its full height.
        val inset = if (isLandscape) 0 else context.dpToPixels(40)
        val insetDrawable = InsetDrawable(colorDrawable, 0, inset, 0, 0)
        dialog?.window?.setBackgroundDrawable(insetDrawable)
        // Stops back presses and outside touches from dismissing the dialog directly, so exits go
        // through finishAgeVerification or the logout alert.
        isCancelable = false
        backCallback = addOnBackPressedCallback { finishAgeVerification() }
    }

    override fun onStop() {
        super.onStop()
        backCallback?.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On recreation the child fragment manager restores the embedded page itself, so replacing
        // it again would restart the flow.
        if (savedInstanceState == null) {
            val externalPageFragment = ExternalPageFragment.Builder().noHeader()
                    .withUrlId(UrlType.AGE_VERIFICATION_FLOW_PAGE.id)
                    .withParameters(AgeVerificationParamHelper.params)
                    .build()
            childFragmentManager.beginTransaction().apply {
                replace(R.id.container, externalPageFragment)
                commit()
            }
        }
        // Reset every time the view is created, after the builder has already read the helper's
        // params.
        AgeVerificationParamHelper.isAfterRegistration = false
    }

    override fun onDestroy() {
        super.onDestroy()
        showLoginAfterLogoutSubject = null
    }

    override fun onAlertButtonClicked(requestId: Int, buttonId: Int, extras: Bundle?) {
        when (requestId) {
            AlertDialogConstants.ALERT_ID_AGE_VERIFICATION_LOGOUT_DIALOG -> when (buttonId) {
                // Cancel only closes the confirmation alert, and the verification dialog stays
                // open.
                AlertDialogConstants.BUTTON_NEGATIVE_ID -> (childFragmentManager.findFragmentByTag(AV_DIALOG_TAG) as? DialogFragment)
                        ?.dismissAllowingStateLoss()
                else -> {
                    // Any other button counts as confirming logout: the flow receives false first,
                    // and then the user service logs out.
                    lifecycleScope.launch {
                        try {
                            showLoginAfterLogoutSubject?.emit(false)
                            middleLayer.userService.logout()
                        } catch (e: Throwable) {
                            // Failures other than cancellation are not propagated
                            if (e is CancellationException) {
                                // Cancellation is rethrown wrapped in a new CancellationException
                                // whose message names the class at index 2 of the current thread's
                                // stack trace, so the coroutine still cancels.
                                throw CancellationException("Cancellation of "
                                        + Thread.currentThread().stackTrace[2].className, e)
                            }
                        }
                    }
                }
            }
        }
    }
}
