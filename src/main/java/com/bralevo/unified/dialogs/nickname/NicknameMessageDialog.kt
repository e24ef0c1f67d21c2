/*
 * Builds the content of the nickname prompt hosted by NicknameMessageDialogSupport and returns the
 * entered nickname to whichever listener is found. The companion show methods put a boolean error
 * flag into the arguments, create the host fragment and show it under the tag
 * "nicknameMessageDialogTag". The host calls onCreateView and then onViewCreated, passing its own
 * arguments. onViewCreated fills in the localized texts and applies styles looked up under the
 * "alert:alert_" config style. When the error flag is set, it also shows an error line and colors
 * the field border.
 */
package com.bralevo.unified.dialogs.nickname

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonFontStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyTextFieldStyle
import com.bralevo.unified.utils.extentions.createButtonBackgroundDrawable
import com.bralevo.unified.utils.extentions.setViewBorderColor

/**
 * Keeps no state of its own: the activity, the parent fragment, the arguments and dismissal all
 * come from the host fragment.
 */
class NicknameMessageDialog(val dialog: NicknameMessageDialogSupport) {
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false so the view comes back unattached and the fragment adds it itself.
        return inflater.inflate(R.layout.dialog_nickname_message, container, false)
    }

    fun onViewCreated(view: View?, savedInstanceState: Bundle?, arguments: Bundle?) {

        view?.let {
            // The host must be attached to an activity at this point, because a null activity or a
            // different application class makes this cast throw.
            val lobbyApplication = dialog.activity?.application as LobbyApplication
            val styles = lobbyApplication.middleLayer.lobbyRepository.commonStyles
            val alertStyle = styles.requireConfigStyle("alert:alert_")

            val nicknameMessageField =
                view.findViewById<TextView>(R.id.nicknameMessage)
            val nicknameNoteField =
                view.findViewById<TextView>(R.id.nicknameNoteMessage)
            val okButton = view.findViewById<Button>(R.id.okButton)
            val rootLayout = view.findViewById<ViewGroup>(R.id.rootLayout)
            val errorFiled = view.findViewById<TextView>(R.id.errorMessage)
            val nicknameField = view.findViewById<EditText>(R.id.nicknameField)
            nicknameMessageField?.text = I18N.get("IT_REGULATION_CHANGE_NICKNAME_TEXT_APP_NAME_PLACEHOLDER")
            nicknameNoteField?.text = I18N.get("IT_REGULATION_CHANGE_NICKNAME_NOTE")
            okButton?.text = I18N.get("LOBBY_BUTTON_OK")

            rootLayout.applyBasicStyle(alertStyle.getContentStyle("view:alert_content"))
            nicknameMessageField.applyStyle(alertStyle.getContentStyle("label:alert_message"))
            nicknameNoteField.applyStyle(alertStyle.getContentStyle("label:alert_message"))

            // A missing arguments Bundle or a missing key both give false; for example,
            // show(activity, true) stores true under "withErrorKey" and it is read back here.
            val errorKey = arguments?.getBoolean(witErrorKey)?: false
            val errorStyle = alertStyle.getContentStyle("label:alert_error")
            // Without the flag, the error label keeps whatever visibility and text the layout
            // gives it.
            if (errorKey) {
                errorFiled?.text = I18N.get("IT_REGULATION_CHANGE_NICKNAME_ERROR")
                errorFiled?.visibility = View.VISIBLE
                errorFiled?.applyStyle(errorStyle)
            }

            val fieldStyle = alertStyle.getContentStyle("textfield:text_field")
            nicknameField.applyTextFieldStyle(fieldStyle, fieldStyle)
            // The normal border is set first, so on error the next block can overwrite it with the
            // error text color.
            fieldStyle?.borderColor?.let { nicknameField.setViewBorderColor(R.dimen.field_border_size, it) }
            errorStyle?.textColor?.let {
                if (errorKey){
                    nicknameField.setViewBorderColor(R.dimen.field_border_size, it)
                }
            }

            val buttonStyle = alertStyle.getContentStyle("button:alert_positive_button")
            okButton.applyButtonFontStyle(buttonStyle)
            buttonStyle?.let { buttonsStyle ->
                val buttonBackgroundDrawable = createButtonBackgroundDrawable(view.context, buttonsStyle, false, false, true, true)
                okButton?.background = buttonBackgroundDrawable
            }

            okButton.setOnClickListener {
                // The parent fragment is tried before the activity. If neither implements
                // AlertButtonListener, the tap does nothing and the dialog stays open.
                val listener = dialog.parentFragment as? AlertButtonListener ?: dialog.activity as? AlertButtonListener
                listener?.let {
                    AndroidUtils.hideKeyboard(nicknameField)
                    val resultBundle = Bundle()
                    // The text is sent exactly as typed, under "nicknameKey", together with the
                    // nickname alert id and the OK button id.
                    resultBundle.putString("nicknameKey", nicknameField?.text.toString())
                    listener.onAlertButtonClicked(AlertDialogConstants.ALERT_ID_NICKNAME_MESSAGE, AlertDialogConstants.BUTTON_OK_ID, resultBundle)
                    // Allowing state loss lets the dismiss go through even after the host has
                    // saved its state.
                    dialog.dismissAllowingStateLoss()
                }
            }
        }

    }

    /**
     * Uses the field as the anchor if there is one. Otherwise it uses the focused view, and
     * failing that a new View, so AndroidUtils.hideKeyboard always gets a non-null view.
     */
    fun hideKeyboard(nicknameFiled: EditText?) {
        // Check if no view has focus:
        val anchor = nicknameFiled ?: dialog.activity?.currentFocus ?: View(dialog.activity)
        AndroidUtils.hideKeyboard(anchor)
    }

    companion object {
        /**
         * This argument key is written by both show methods and read in onViewCreated, so all
         * three must use the same constant.
         */
        const val witErrorKey = "withErrorKey"

        fun createDialogSupport(args: Bundle): NicknameMessageDialogSupport {
            val support = NicknameMessageDialogSupport()
            support.arguments = args
            return support
        }

        /**
         * The dialog appears only for a FragmentActivity; any other Activity gets nothing shown.
         */
        fun show(activity: Activity, witError: Boolean) {
            val arguments = Bundle()
            arguments.putBoolean(witErrorKey, witError)
            when (activity) {
                is FragmentActivity -> createDialogSupport(arguments).show(activity.supportFragmentManager, "nicknameMessageDialogTag")
                else -> { }
            }
        }

        /**
         * Same as the Activity overload, but it uses the given manager, such as a fragment's child
         * manager.
         */
        fun show(fragmentManager: FragmentManager, witError: Boolean) {
            val arguments = Bundle()
            arguments.putBoolean(witErrorKey, witError)
            createDialogSupport(arguments)
                .show(fragmentManager, "nicknameMessageDialogTag")
        }
    }
}
