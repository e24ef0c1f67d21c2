/*
 * Shows a non-cancelable dialog with a player's decoded QR image, localized texts and a
 * gender-and-name line. The data arrives through the arguments bundle from newInstance. onCreate
 * reads it once and clears the bundle, and after that the data survives recreation only through
 * onSaveInstanceState. onCreateView binds the views before styling and rendering, because
 * applyStyle and updateUserInfo read those fields. onStart sizes the window, and onDestroy
 * recycles the QR bitmap.
 */
package com.bralevo.unified.dialogs.virtualcard

import android.app.Dialog
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle

class VirtualCardDialog : DialogFragment() {

    companion object {
        /** Style Selectors **/
        const val STYLE_ALERT_CONTENT = "view:alert_content"

        const val STYLE_ALERT_TITLE = "label:alert_title"

        const val STYLE_ALERT_MESSAGE = "label:alert_message"

        const val STYLE_ALERT_NAME = "label:alert_name"

        const val STYLE_ALERT_POSITIVE_BUTTON = "button:alert_positive_button"

        /** Key for the arguments and the saved state **/
        const val KEY_VIRTUAL_CARD_DATA = "virtual_card_data"

        const val SEX_MALE = "M"

        const val FORMATTER_PLAYER_DATA = "%s %s %s"

        /**
         * This is the intended way to create the dialog, because onCreate reads the data only from
         * this arguments key or from the saved state.
         */
        fun newInstance(virtualCardData: VirtualCardData) = VirtualCardDialog().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_VIRTUAL_CARD_DATA, virtualCardData)
            }
        }
    }

    /**
     * Set in onCreate from the arguments or the saved state. While it is null, updateUserInfo
     * shows nothing.
     */
    private var virtualCardData: VirtualCardData? = null

    private var tvUserInfo: AppCompatTextView? = null
    private var tvTitle: AppCompatTextView? = null
    private var tvMessage: AppCompatTextView? = null
    private var btnPositive: AppCompatButton? = null
    private var ivQRCode: ImageView? = null

    /**
     * Must run after the view fields are bound. The container gets the basic style, and each view
     * gets its own selector's style. Safe calls skip views that are not bound.
     */
    fun applyStyle(style: Style, contentView: View) {
        contentView.run {
            applyBasicStyle(style.getContentStyle(STYLE_ALERT_CONTENT))
            tvTitle?.applyStyle(style.getContentStyle(STYLE_ALERT_TITLE))
            tvMessage?.applyStyle(style.getContentStyle(STYLE_ALERT_MESSAGE))
            tvUserInfo?.applyStyle(style.getContentStyle(STYLE_ALERT_NAME))
            btnPositive?.applyButtonStyle(style.getContentStyle(STYLE_ALERT_POSITIVE_BUTTON))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the dialog, so the positive button is the
        // way to dismiss it.
        isCancelable = false
        arguments?.let {
            virtualCardData = requireArguments().getParcelable<VirtualCardData>(KEY_VIRTUAL_CARD_DATA)
            // The bundle is emptied once it is read, so after recreation the data has to come from
            // the saved state below.
            requireArguments().clear()
        }
        when {
            // When a saved state exists, its value replaces anything taken from the arguments.
            savedInstanceState != null -> {
                virtualCardData = savedInstanceState.getParcelable<VirtualCardData>(KEY_VIRTUAL_CARD_DATA)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = Dialog(requireActivity(), R.style.Theme_AlertDialog)

    /**
     * Steps run in this order: bind the views, set the localized texts, apply the configured style
     * if the repository returns one, then render the data.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_alert_virtual_card, container, false).apply {
        tvTitle = findViewById<View>(R.id.tv_title) as AppCompatTextView
        tvUserInfo = findViewById<View>(R.id.tv_user_info) as AppCompatTextView
        tvMessage = findViewById<View>(R.id.tv_message) as AppCompatTextView
        ivQRCode = findViewById<View>(R.id.iv_content_image) as ImageView
        btnPositive = findViewById<View>(R.id.positive_button) as AppCompatButton
        tvTitle?.text = I18N.get("LOBBY_VIRTUAL_CARD_TITLE")
        tvMessage?.text = I18N.get("LOBBY_VIRTUAL_CARD_MESSAGE")
        btnPositive?.text = I18N.get("LOBBY_VIRTUAL_CARD_POSITIVE_BUTTON")
        btnPositive?.setOnClickListener { dismiss() }

        (requireActivity().application as LobbyApplication).middleLayer.repository.commonStyles.getConfigStyle("screen_virtual_card:virtual_card")?.let {
            applyStyle(it, this)
        }

        updateUserInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the QR bitmap's pixel memory when the fragment is destroyed. The isRecycled check
        // avoids recycling the same bitmap twice.
        ivQRCode?.let { imageView ->
            val bitmap = (imageView.drawable as BitmapDrawable).bitmap
            bitmap?.let {
                if (!it.isRecycled)
                    it.recycle()
            }
        }
    }

    /**
     * Because the arguments were cleared, this entry is the only copy of the data that outlives
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (virtualCardData != null) {
            outState.putParcelable(KEY_VIRTUAL_CARD_DATA, virtualCardData)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Fixed pixel sizes come from dimension resources. They are applied in onStart, when the
        // dialog's window exists.
        val width = resources.getDimensionPixelOffset(R.dimen.alert_virtual_card_width)
        val height = resources.getDimensionPixelOffset(R.dimen.alert_virtual_card_height)
        dialog!!.window!!.setLayout(width, height)
    }

    /**
     * Show data in the view
     */
    fun updateUserInfo() {
        // Null or empty image bytes leave the image view untouched. The text line is still filled
        // in.
        virtualCardData?.run {
            qrCodeBytes?.let {
                if (it.isNotEmpty()) {
                    val image = BitmapFactory.decodeByteArray(it, 0, it.size)
                    ivQRCode!!.setImageBitmap(image)
                }
            }
            // The comparison ignores case, so "m" and "M" both select the male label. Any other
            // value, including null, gives the female label.
            var strGender = if (SEX_MALE.equals(virtualCardData!!.sex, true)) {
                I18N.get("LOBBY_VIRTUAL_CARD_GENDER_MALE")
            } else {
                I18N.get("LOBBY_VIRTUAL_CARD_GENDER_FEMALE")
            }
            // For example, with the male label, "Ana" and "Lee", the text becomes that label, a
            // space, "Ana", a space, then "Lee".
            tvUserInfo!!.text = String.format(FORMATTER_PLAYER_DATA, strGender, virtualCardData!!.firstName, virtualCardData!!.lastName)
        }
    }
}
