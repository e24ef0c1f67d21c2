/*
 * A dialog that Back cannot close, set up by show from its arguments: the message, the offered
 * times, an icon type and whether extending is offered. onCreateView reads them back, fills a
 * spinner with the times and wires two buttons that dismiss first and then call the listener.
 * Extend parses the minutes from the chosen time. The listener is held in a field, not in the
 * arguments, and colours come from the app's common styles when an alert config exists.
 */
package com.bralevo.unified.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.dialogs.DialogType
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.databinding.TimeLimitPopUpWidgetBinding
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle

/**
 * The time limit message of the regulation (time_limit_pop_up_widget): back to the lobby, or (when
 * offered) extend the session by the period the player picks of the offered times ("15 minutes"...).
 */
class TimeLimitAlert : DialogFragment() {

    /**
     * Set only by show; when it is null the buttons just dismiss.
     */
    private var listener: CommonDialogs.TimeLimitDialogListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireActivity()).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = TimeLimitPopUpWidgetBinding.inflate(inflater, container, false)
        val args = requireArguments()
        // Missing times read as an empty list, which leaves the spinner empty.
        val times = args.getStringArrayList(KEY_TIMES).orEmpty()
        b.popupText.text = args.getString(KEY_MESSAGE)
        // show always stores an enum name here, so valueOf finds it; each type maps to its icon.
        b.displayType.setImageResource(when (DialogType.valueOf(args.getString(KEY_TYPE)!!)) {
            DialogType.ERROR -> R.drawable.error
            DialogType.WARNING -> R.drawable.warning
            DialogType.INFO -> R.drawable.info
        })
        // The closed spinner uses the title item layout, and the open list the drop-down layout.
        b.spinnerTime.adapter = ArrayAdapter(b.root.context, R.layout.time_limit_spinner_title_item, times)
            .apply { setDropDownViewResource(R.layout.time_limit_spiner_item) }
        // The spinner and Extend share one flag, so neither shows without the other.
        b.spinnerTime.isVisible = args.getBoolean(KEY_EXTEND)
        b.extendBtn.isVisible = args.getBoolean(KEY_EXTEND)
        b.extendBtn.text = I18N.get("LOBBY_TIME_LIMIT_EXTEND")
        b.toLobbyBtn.text = I18N.get("LOBBY_TIME_LIMIT_GO_TO_LOBBY")
        // Example: " 15 minutes" trims to "15 minutes", substringBefore gives "15", and extend
        // receives 15.
        b.extendBtn.setOnClickListener {
            dismissAllowingStateLoss()
            // a time reads "<minutes> <the word for minutes>"
            listener?.extend(times[b.spinnerTime.selectedItemPosition].trim().substringBefore(' ').toInt())
        }
        // Go to lobby is always visible, so the player always has a way out.
        b.toLobbyBtn.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.goToLobby()
        }
        val middleLayer = (requireActivity().application as LobbyApplication).middleLayer
        // Styling happens only when the alert config exists, otherwise the layout's own look
        // stays; Extend takes the negative button style and Go to lobby the positive one.
        middleLayer.repository.commonStyles.getConfigStyle("alert:alert_")?.let { config ->
            b.rootLayout.applyBasicStyle(config.getContentStyle("view:alert_content"))
            b.popupText.applyStyle(config.getContentStyle("label:alert_message"))
            b.extendBtn.applyButtonStyle(config.getContentStyle("button:alert_negative_button"))
            b.toLobbyBtn.applyButtonStyle(config.getContentStyle("button:alert_positive_button"))
        }
        return b.root
    }

    /** The window takes the screen's width: the message wraps to its lines (a window sized to its content keeps it to one). */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        /**
         * The tag show uses, which hideDialog can also use to close this dialog.
         */
        const val TAG = "timeLimitDialog"
        private const val KEY_MESSAGE = "message"
        private const val KEY_TIMES = "times"
        private const val KEY_TYPE = "displayType"
        private const val KEY_EXTEND = "showExtendButton"

        fun show(
            fragmentManager: FragmentManager,
            message: String,
            times: List<String>,
            displayType: DialogType,
            showExtendButton: Boolean,
            listener: CommonDialogs.TimeLimitDialogListener
        ) {
            TimeLimitAlert().apply {
                this.listener = listener
                // Everything but the listener goes in the arguments.
                arguments = Bundle().apply {
                    putString(KEY_MESSAGE, message)
                    putStringArrayList(KEY_TIMES, ArrayList(times))
                    putString(KEY_TYPE, displayType.name)
                    putBoolean(KEY_EXTEND, showExtendButton)
                }
                // Back and outside taps do not close it, so the player must pick one of the
                // buttons.
                isCancelable = false
                show(fragmentManager, TAG)
            }
        }
    }
}
