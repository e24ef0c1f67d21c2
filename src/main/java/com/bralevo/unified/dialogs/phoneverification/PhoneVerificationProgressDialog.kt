/*
 * Lets the player enter a phone verification code and turns the outcome into a Boolean for a
 * suspended caller. show() stores its continuation in the companion's waiting and shows the
 * dialog; answer() and onDestroy() each resume it at most once and clear it. The resend deadline
 * also lives in the companion, so a dialog recreated after a rotation keeps the same countdown
 * instead of starting a fresh delay. Verification and resend requests run on the IO dispatcher
 * from the fragment's lifecycleScope, and their errors are shown in textError.
 */
package com.bralevo.unified.dialogs.phoneverification

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bralevo.middle.features.phoneverification.PhoneVerificationHelper
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.databinding.DialogPhoneVerificationBinding
import com.bralevo.unified.dialogs.BaseDialogFragment
import com.bralevo.unified.view.TimerProgressView
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The phone verification: the player enters the code sent to the phone ([PhoneVerificationHelper.verify]), may ask
 * for a new one when the resend timer has run out, or contact support; show() suspends until the phone is verified
 * (true) or the player cancels (false).
 */
class PhoneVerificationProgressDialog : BaseDialogFragment() {

    /**
     * Resolved through requireActivity() on every read, so it may only be used while the fragment
     * is attached; a detached fragment throws IllegalStateException here.
     */
    private val helper: PhoneVerificationHelper
        get() = (requireActivity().application as LobbyApplication).middleLayer.phoneVerificationHelper

    private var binding: DialogPhoneVerificationBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogPhoneVerificationBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        binding.textTitle.text = I18N.get("PHONE_VERIFICATION_ALERT_TITLE")
        // The phone number is added, after a space, only when helper.showPhone is set.
        binding.textDescription.text = I18N.get("PHONE_VERIFICATION_ALERT_MESSAGE") +
            if (helper.showPhone) " " + helper.getFormatCellPhone() else ""
        binding.textDescription2.text = I18N.get("PHONE_VERIFICATION_ALERT_MESSAGE_2")
        binding.inputCode.hint = I18N.get("PHONE_VERIFICATION_ALERT_INPUT_HINT")
        binding.buttonContinue.text = I18N.get("PHONE_VERIFICATION_ALERT_BUTTON_CONTINUE")
        binding.buttonCancel.text = I18N.get("LOBBY_POPUP_CANCEL")
        binding.buttonResend.text = I18N.get("PHONE_VERIFICATION_ALERT_BUTTON_RESEND")
        binding.buttonSupport.text = I18N.get("PHONE_VERIFICATION_ALERT_BUTTON_SUPPORT")
        // The code is read as typed at the moment of the tap and passed on untrimmed.
        binding.buttonContinue.setOnClickListener { verify(binding.inputCode.text.toString()) }
        binding.buttonCancel.setOnClickListener { answer(false) }
        binding.buttonResend.setOnClickListener { resend() }
        binding.buttonSupport.setOnClickListener {
            (requireActivity().application as LobbyApplication).middleLayer.lobby.openChat(requireActivity())
        }
        // The timer hands over milliseconds; dividing by 1000 gives whole seconds for
        // getTimerFormat, e.g. 65500 ms becomes 65.
        binding.progress.timeFormatOutputText = { helper.getTimerFormat(it / 1000) }
        binding.progress.setListener(object : TimerProgressView.TimerListener {
            override fun onTimerFinish() = showResend(true)
        })
        // Only a first creation sets a new deadline; after a rotation the stored resendAt is kept,
        // so the countdown goes on from where it was.
        if (savedInstanceState == null) resendAt = System.currentTimeMillis() + helper.timerDelay
        startTimer()
    }

    /** Resend is offered (where the licensee allows it) once the timer has run out. */
    private fun startTimer() {
        // A timer runs only when resend is enabled and more than a second is left; with 800 ms
        // left, Resend is offered at once.
        val running = helper.resetEnabled && resendAt - System.currentTimeMillis() > 1000
        showResend(!running)
        if (running) binding?.progress?.startTimer(resendAt)
    }

    private fun showResend(shown: Boolean) {
        val binding = binding ?: return
        // With resetEnabled false, both the progress and the Resend button stay hidden, whatever
        // shown is.
        binding.containerProgress.visibility = if (helper.resetEnabled && !shown) View.VISIBLE else View.GONE
        binding.buttonResend.visibility = if (helper.resetEnabled && shown) View.VISIBLE else View.GONE
    }

    private fun verify(code: String) {
        // Disabled while the request runs so a second tap cannot send the code again; finally
        // enables it again after success or error.
        binding?.buttonContinue?.isEnabled = false
        lifecycleScope.launch {
            try {
                // helper.verify reports a failure by throwing; a normal return counts as verified.
                withContext(Dispatchers.IO) { helper.verify(code) }
                answer(true)
            } catch (e: CancellationException) {
                // Rethrown so a cancelled coroutine is not shown as a wrong code.
                throw e
            } catch (e: Exception) {
                // binding can be null here if the view was destroyed while the request ran.
                binding?.textError?.apply {
                    text = e.message
                    visibility = View.VISIBLE
                }
            } finally {
                binding?.buttonContinue?.isEnabled = true
            }
        }
    }

    private fun resend() {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) { helper.requestVerification() }
                // Only a successful request sets a new deadline; startTimer then hides Resend and
                // shows the countdown again.
                resendAt = System.currentTimeMillis() + helper.timerDelay
                startTimer()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                binding?.textError?.apply {
                    // A failed resend shows a fixed localized message rather than the exception's
                    // text.
                    text = I18N.get("PHONE_VERIFICATION_ALERT_MESSAGE_CALL_SUPPORT_2")
                    visibility = View.VISIBLE
                }
            }
        }
    }

    private fun answer(verified: Boolean) {
        // Resumed, then cleared, so the later check in onDestroy finds null; resuming the same
        // continuation twice would throw.
        waiting?.resume(verified)
        waiting = null
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hidden for good without an answer (a logout): not verified; a rotation keeps the wait
        if (activity?.isChangingConfigurations != true) {
            waiting?.resume(false)
            waiting = null
        }
    }

    companion object {
        const val TAG = "phoneVerificationDialog"

        /** The wait of the verification shown. */
        private var waiting: Continuation<Boolean>? = null

        /** When Resend is offered (the timer's end). */
        private var resendAt = 0L

        /**
         * Switches to the main thread for the fragment transaction; the caller stays suspended
         * until answer() or onDestroy() resumes it. A non-FragmentActivity fails the cast.
         */
        suspend fun show(activity: Activity): Boolean = withContext(Dispatchers.Main) {
            suspendCoroutine { continuation ->
                waiting = continuation
                PhoneVerificationProgressDialog().show((activity as FragmentActivity).supportFragmentManager, TAG)
            }
        }

        /**
         * Finds the dialog by tag; its onDestroy then resumes the wait with false unless the
         * activity is changing configurations.
         */
        fun hide(activity: FragmentActivity) {
            (activity.supportFragmentManager.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }
}
