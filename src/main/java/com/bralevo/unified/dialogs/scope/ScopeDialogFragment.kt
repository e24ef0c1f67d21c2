/*
 * Shows a full-screen dialog for the casino or sports scope, with a countdown timer and back
 * presses blocked, and lets a coroutine wait until the dialog is gone. The companion show() adds
 * the fragment on the main thread, then suspends on a continuation kept in the companion-level
 * emitter. onDestroy resumes that continuation unless the activity is changing configuration.
 * onViewCreated styles the views from the lobby config and starts or restores the timer. The
 * timer's finish dismisses the dialog, and onSaveInstanceState stores the remaining time and
 * progress so they can be restored.
 */
package com.bralevo.unified.dialogs.scope

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.model.config.lobby.style.ButtonStyle
import com.bralevo.middle.model.config.lobby.style.ImageStyle
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.ext.blockBackPress
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.corouatines.complete
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.parseColor
import com.bralevo.unified.view.TimerProgressView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class ScopeDialogFragment : DialogFragment() {
    companion object {
        const val SCOPE_DIALOG_STYLE = "popup_license_info:casino_sports_transition_dialog"
        const val PROGRESS_STYLE = "activity_indicator_circle_timer:timer"
        const val CASINO_LABEL_STYLE = "label:casino_label"
        const val SPORTS_LABEL_STYLE = "label:sports_label"
        const val LOGO_STYLE = "imageview:logo"
        const val SCOPE_TEXT = "text"

        const val KEY_TIME_DIFF = "timeDiff"
        const val KEY_TIME_PROGRESS = "timeProgress"

        /**
         * Only the scope's ordinal is stored, and the scope property reads it back with
         * values()[ordinal]. This only works while the enum order stays the same.
         */
        fun create(scope: FragmentScope): DialogFragment {
            val args = Bundle().apply {
                putInt(SCOPE_TEXT, scope.ordinal)
            }
            return ScopeDialogFragment().apply {
                arguments = args
            }
        }

        /**
         * This single slot is shared by every instance, so it holds one waiting caller at a time.
         * A later show() replaces it.
         */
        private var emitter: Continuation<Unit>? = null

        // Shows the dialog and suspends until it is destroyed
        suspend fun show(
            fragmentManager: FragmentManager,
            fragmentScope: FragmentScope
        ) {
            // The fresh Job cuts this block off from the caller's job, so cancelling the caller
            // does not cancel the show call.
            withContext(Dispatchers.Main + Job()) {
                create(fragmentScope).also {
                    it.show(fragmentManager, "fragment_scope_tag")
                }
            }

            // suspendCoroutine cannot be cancelled, so the caller stays suspended until onDestroy
            // completes the stored continuation.
            withContext(Dispatchers.Unconfined) {
                suspendCoroutine<Unit> {
                    emitter = it
                }
            }
        }
    }

    val scope: FragmentScope by lazy {
        FragmentScope.values()[requireArguments().getInt(SCOPE_TEXT)]
    }

    /**
     * The !! throws if the lobby config has no entry for SCOPE_DIALOG_STYLE.
     */
    val style: Style by lazy {
        val application = requireActivity().application as LobbyApplication
        application.middleLayer
            .repository
            .configs
            .lobbyCommon[SCOPE_DIALOG_STYLE]!!
    }

    /**
     * The default time is (licensee dialog duration + 1) × 1000 ms, so a duration of 5 gives 6000.
     * It is worked out only when no time is passed, and it throws if the licensee dialog or its
     * duration is null.
     */
    fun drawProgress(
        time: Int =
            (((requireActivity().application as LobbyApplication)
                .middleLayer.repository.licenseeSettings.licenseeDialog!!.duration!! + 1) * 1000),
        storedProgress: Int = 0
    ) {
        // The timer gets an absolute end time of now plus time. Nothing happens if the view is not
        // created yet.
        view?.findViewById<TimerProgressView>(R.id.progress)
            ?.startTimer(System.currentTimeMillis() + time, storedProgress)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ComponentDialog(requireActivity(), theme).apply {
            this.blockBackPress()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_scope_dialog, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change recreates the dialog, so the caller stays suspended until the
        // recreated instance is destroyed.
        if (activity?.isChangingConfigurations == true) return
        // After completing, the slot is cleared so a later destroy cannot resume the same
        // continuation again.
        emitter?.complete()
        emitter = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // timeDiff is narrowed to Int. onViewCreated uses it only when it is above 0.
        val progress = view?.findViewById<TimerProgressView?>(R.id.progress)
        progress?.let {
            outState.putInt(KEY_TIME_DIFF, it.timeDiff.toInt())
            outState.putInt(KEY_TIME_PROGRESS, it.getProgress())
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart. It is stretched to fill the screen and coloured
        // with the style's background.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(style.backgroundColor.parseColor()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // CASINO gets the casino label style. Every other scope gets the sports label style.
        view.findViewById<TextView?>(R.id.text)?.applyStyle(
            style.content[
                if (scope == FragmentScope.CASINO) CASINO_LABEL_STYLE else SPORTS_LABEL_STYLE
            ] as ButtonStyle?,
            1.0f
        )
        view.findViewById<ImageView?>(R.id.logo)?.applyStyle(style.content[LOGO_STYLE] as ImageStyle?)
        view.findViewById<TimerProgressView>(R.id.progress).applyStyle(style.content[PROGRESS_STYLE] as Style?)
        view.findViewById<TimerProgressView>(R.id.progress).timeFormatOutputText = { "s" }
        // Dismissing here leads on to onDestroy, which releases the waiting show() caller.
        view.findViewById<TimerProgressView>(R.id.progress).setListener(object :
            TimerProgressView.TimerListener {
            override fun onTimerFinish() {
                dismissAllowingStateLoss()
            }
        })

        // Elvis binds tighter than >. With no saved state the value is -1, so the default timer is
        // used. A saved diff of 3000 with progress 40 instead restarts the timer to end at now +
        // 3000 from 40.
        if (savedInstanceState?.getInt(KEY_TIME_DIFF, -1) ?: -1 > 0) {
            drawProgress(
                savedInstanceState?.getInt(KEY_TIME_DIFF, -1) ?: -1,
                savedInstanceState?.getInt(KEY_TIME_PROGRESS, 0) ?: 0
            )
        } else {
            drawProgress()
        }
        talkBackInit()
    }

    /**
     * The logo's content description is set from the scope's localized description, so screen
     * readers announce it.
     */
    fun talkBackInit() {
        val voiceOverInfo = if (scope == FragmentScope.CASINO)
            I18N.get("LOBBY_LICENSE_PAGE_CASINO_DESCRIPTION")
        else
            I18N.get("LOBBY_LICENSE_PAGE_SPORTS_DESCRIPTION")

        view?.findViewById<View?>(R.id.logo)?.contentDescription = voiceOverInfo
    }
}
