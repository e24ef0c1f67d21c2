/*
 * Builds the content of an engagement popup for a fragment that forwards its lifecycle calls here.
 * The dialog info JSON is parsed once, at construction. onViewCreated fills the HTML text and puts
 * the first three buttons of dialogData onto three fixed views. Each tap goes through submit,
 * which reports the input for the dialog id, runs any action and closes the dialog through the
 * fragment.
 */
package com.bralevo.unified.dialogs.popupmessages

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.bralevo.middle.features.toastermessage.json.DialogInfo
import com.bralevo.middle.features.toastermessage.json.Action
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.databinding.PopupMessageLayoutBinding
import com.bralevo.unified.dialogs.toaster.ToasterAdapter
import com.bralevo.unified.dialogs.toaster.ToasterDelegate
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope

/**
 * The engagement (popup) message of a "DIALOG_INFO_JSON" dialog info: its HTML text and up to three
 * buttons. A tapped button (or close) sends its input back to the server, runs the button's action and closes the dialog.
 */
class EngagementDialogDelegate(
    private val fragment: IEngagementDialogFragment,
    dialogInfoJson: String,
    private val scope: CoroutineScope
) {
    /**
     * Parsed eagerly, so malformed JSON throws from Gson when the delegate is constructed.
     */
    private val dialogInfo: DialogInfo = Gson().fromJson(dialogInfoJson, DialogInfo::class.java)
    private var binding: PopupMessageLayoutBinding? = null

    fun onCreate(savedInstanceState: Bundle?) {
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        // Re-measures the popup for the new orientation or size.
        binding?.root?.requestLayout()
    }

    fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(fragment.fragmentActivity, R.style.Theme_AlertDialog).apply { setCanceledOnTouchOutside(false) }

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PopupMessageLayoutBinding.inflate(inflater, container, false).also { binding = it }.root

    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        // The layout must be set before inflate(); a ViewStub inflates once, and the view it
        // returns is the text content.
        binding.imageOrTextContent.layoutResource = R.layout.engagement_dialog_text_content
        (binding.imageOrTextContent.inflate() as TextView).text =
            HtmlCompat.fromHtml(dialogInfo.message.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        val buttons = dialogInfo.dialogData?.buttons.orEmpty()
        // Buttons past the third are ignored; with two buttons, button3 is hidden.
        listOf(binding.button1, binding.button2, binding.button3).forEachIndexed { index, button ->
            val data = buttons.getOrNull(index)
            button.visibility = if (data == null) View.GONE else View.VISIBLE
            // An empty or null label falls back to the input, e.g. text "" and input "OK" shows
            // "OK".
            button.text = data?.buttonText.takeUnless { it.isNullOrEmpty() } ?: data?.buttonInput
            button.setOnClickListener { submit(data?.buttonInput, data?.action) }
        }
        binding.close.setOnClickListener { submit(dialogInfo.dialogData?.closeButtonInput) }
        binding.debugSaveButton.visibility = View.GONE
    }

    private fun submit(input: String?, action: Action? = null) {
        val dialogId = dialogInfo.dialogId
        // the lobby's screens and the game host alike
        val middleLayer = (fragment.fragmentActivity.application as LobbyApplication).middleLayer
        // Nothing is sent without both a dialog id and an input; e.g. close with no
        // closeButtonInput only runs the action, if any, and dismisses.
        if (dialogId != null && input != null) {
            middleLayer.umsService.sendBonusMessageResponse(dialogId, input)
        }
        // the button's action (the deposit page, a game, a page), as a toaster runs its own
        action?.let { ToasterDelegate.doAction(fragment.fragmentActivity, middleLayer, scope, ToasterAdapter.toasterAction(it)) }
        // Dismissed only after the response is sent and the action has started.
        fragment.dismissFragmentAllowingStateLoss()
    }

    fun onSaveInstanceState(outState: Bundle) {
    }

    fun onPause() {
    }

    fun onResume() {
        binding?.root?.requestLayout()
    }
}
