/*
 * Shows a full-screen fingerprint dialog and sends its button clicks to subclasses. Its content
 * comes from an arguments Bundle built with the nested Builder. In onViewCreated it reads
 * analytics and styles from the middle layer and applies the styles. It then shows the title,
 * message, logo and up to three buttons, depending on which keys the Bundle holds. A click
 * dismisses the dialog and passes the stored requestId and a ButtonType constant to the abstract
 * onButtonClick. setFingerprintDetected disables the buttons and posts a delayed switch to the
 * progress state on the shared handler, which onStop clears.
 */
package com.bralevo.unified.dialogs.fingerprint

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.bralevo.middle.analytics.Analytics
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.login.fingerprint.OfferFingerprintResult
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle

abstract class FingerprintDialog : DialogFragment(), View.OnClickListener {
    /**
     * These are plain Int codes passed as buttonType to onButtonClick: positive is 0, neutral is 1
     * and negative is 2.
     */
    private interface ButtonType {
        companion object {
            const val positive = 0
            const val neutral = 1
            const val negative = 2
        }
    }

    /**
     * Set in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analytics: Analytics
    /**
     * A Handler created without a Looper uses the looper of the thread that constructs this
     * fragment. It only carries the delayed showProgressBar call.
     */
    val handler = Handler()
    /**
     * Copied from the arguments in onViewCreated and passed back unchanged to onButtonClick. It
     * stays 0 when the Builder never set it, because getInt defaults to 0.
     */
    private var requestId = 0

    /**
     * findListener looks for this on the parent fragment first and then on the host activity.
     */
    interface FingerprintDialogListener {
        fun onSetupDialogContinueClick()
        fun onOfferFingerprintResult(result: OfferFingerprintResult)
    }

    /**
     * Unlike setMessage, this also makes the title visible, because onViewCreated hides it when no
     * title key is given. Like the other setters, it does nothing while view is null.
     */
    fun setTitle(title: String) {
        view?.findViewById<AppCompatTextView>(R.id.tv_title)?.let {
            it.visibility = View.VISIBLE
            it.text = title
        }
    }

    fun setMessage(message: String) {
        view?.findViewById<AppCompatTextView>(R.id.tv_message)?.text = message
    }

    /**
     * The label is a separate TextView inside the positive_button container, so the text and the
     * visibility/click handling go to two different views. The dialog itself handles the click.
     */
    fun setPositiveButton(buttonText: String) {
        view?.findViewById<AppCompatTextView>(R.id.tv_title_positive_button)?.text = buttonText
        view?.findViewById<View>(R.id.positive_button)?.let {
            it.visibility = View.VISIBLE
            it.setOnClickListener(this)
        }
    }

    /**
     * Each setter writes one of the companion keys that onViewCreated reads back. Calling a setter
     * again overwrites the earlier value for that key.
     */
    class Builder {
        val bundle: Bundle = Bundle()

        fun setTitle(title: String): Builder {
            bundle.putString(titleKey, title)
            return this
        }

        fun setMessage(message: String): Builder {
            bundle.putString(messageKey, message)
            return this
        }

        fun setPositiveButton(name: String): Builder {
            bundle.putString(buttonPositiveKey, name)
            return this
        }

        /**
         * Same as setPositiveButton, plus the flag that makes the positive button's icon visible
         * in onViewCreated.
         */
        fun setPositiveButtonWithImage(name: String): Builder {
            bundle.putString(buttonPositiveKey, name)
            bundle.putBoolean(buttonPositiveWithImageKey, true)
            return this
        }

        fun setNegativeButton(name: String): Builder {
            bundle.putString(buttonNegativeKey, name)
            return this
        }

        fun setNeutralButton(name: String): Builder {
            bundle.putString(buttonNeutralKey, name)
            return this
        }

        fun setLogo(logo: Boolean): Builder {
            bundle.putBoolean(logoKey, logo)
            return this
        }

        /**
         * When true, onViewCreated hides the logo, title, message and buttons after building them.
         */
        fun setTryLoginByFingerprint(isTry: Boolean): Builder {
            bundle.putBoolean(tryLoginByFingerprint, isTry)
            return this
        }

        fun requestId(requestId: Int): Builder {
            bundle.putInt(requestIdKey, requestId)
            return this
        }

        fun bundle(): Bundle {
            return bundle
        }
    }

    /**
     * Makes the window fill the screen and replaces its background with the bg_not_transparent
     * colour. The colour is skipped when no context is attached.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
            context?.let {
                dialog.window?.setBackgroundDrawable(ColorDrawable(
                        ContextCompat.getColor(it, R.color.bg_not_transparent)))
            }
        }
    }

    /**
     * Drops the delayed showProgressBar post from setFingerprintDetected, so it cannot run against
     * a stopped dialog.
     */
    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = View.inflate(context, R.layout.dialog_fingerprint, container)

    /**
     * requireActivity throws if the fragment is not attached when the dialog is built.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireActivity(), R.style.Theme_AlertDialog)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast requires the application to be a LobbyApplication; any other Application class
        // throws ClassCastException here.
        val middleLayer = (activity?.application as LobbyApplication).middleLayer
        analytics = middleLayer.analytics
        val customStyles = middleLayer.lobbyRepository.commonStyles

        // Styling happens only when the config has this entry; otherwise the layout keeps its own
        // look. Views looked up with ?. may be absent from the layout, while the others are used
        // without a null check.
        customStyles.getConfigStyle("popup_touch_id:touch_id_dialog")?.let { parentStyle ->
            view.findViewById<View>(R.id.root_layout).applyBasicStyle(parentStyle)
            view.findViewById<TextView>(R.id.tv_title).applyStyle(parentStyle.getContentStyle("label:title"))
            view.findViewById<TextView>(R.id.tv_message).applyStyle(parentStyle.getContentStyle(styleFingerprintDescription))
            view.findViewById<TextView>(R.id.tv_title_positive_button).applyStyle(parentStyle.
                    getContentStyle(styleFingerprintPositiveButton))
            view.findViewById<ImageView>(R.id.iv_image_positive_button)?.applyStyle(parentStyle.
                    getContentStyle(styleFingerprintPositiveButtonIcon))
            view.findViewById<View>(R.id.negative_button)?.applyButtonStyle(parentStyle.
                    getContentStyle(styleFingerprintNegativeButton), false)
            view.findViewById<View>(R.id.neutral_button)?.applyButtonStyle(parentStyle.
                    getContentStyle(styleFingerprintNeutralButton), false)
            view.findViewById<View>(R.id.positive_button).applyBackground(parentStyle.
                    getContentStyle(styleFingerprintPositiveButtonBackground), false)
            view.findViewById<ImageView>(R.id.iv_logo)?.applyStyle(parentStyle.
                    getContentStyle(styleLogo))
            view.findViewById<ProgressBar>(R.id.progress_bar).applyStyle(parentStyle.
                    getContentStyle("progress:progress_"))
        }

        // Without arguments, requestId stays 0 and the layout's default visibility is left as it
        // is.
        arguments?.let { args ->
            requestId = args.getInt(requestIdKey)
            if (args.getBoolean(logoKey, false)) {
                view.findViewById<View>(R.id.iv_logo).visibility = View.VISIBLE
            }
            // A missing title key hides the title. A key present with a null value shows an empty
            // title, because of orEmpty.
            if (args.containsKey(titleKey)) {
                setTitle(args.getString(titleKey).orEmpty())
            } else {
                view.findViewById<View>(R.id.tv_title).visibility = View.GONE
            }
            if (args.containsKey(messageKey)) {
                setMessage(args.getString(messageKey).orEmpty())
            }
            // The icon's visibility is set only when a positive button is requested; otherwise the
            // layout default stays.
            if (args.containsKey(buttonPositiveKey)) {
                setPositiveButton(args.getString(buttonPositiveKey).orEmpty())

                if (args.getBoolean(buttonPositiveWithImageKey)) {
                    view.findViewById<View>(R.id.iv_image_positive_button)?.visibility = View.VISIBLE
                } else {
                    view.findViewById<View>(R.id.iv_image_positive_button)?.visibility = View.GONE
                }
            }
            if (args.containsKey(buttonNegativeKey)) {
                // Here the negative_button itself is the TextView, unlike the positive button,
                // whose label is a child view.
                view.findViewById<TextView>(R.id.negative_button)?.let {
                    it.visibility = View.VISIBLE
                    it.text = args.getString(buttonNegativeKey)
                    it.setOnClickListener(this)
                }
            }
            if (args.containsKey(buttonNeutralKey)) {
                // The neutral button is revealed through its container; the button's own
                // visibility is not changed.
                view.findViewById<View>(R.id.btn_neutral_container).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.neutral_button)?.let {
                    it.text = args.getString(buttonNeutralKey)
                    it.setOnClickListener(this)
                }
            }
            // This must run after the steps above, because it hides what they just made visible.
            // Only a true value hides them; a missing key counts as false.
            if (args.getBoolean(tryLoginByFingerprint, false)) {
                hideAllExceptProgress()
            }
        }
    }

    /**
     * Brings back the title and message, shows an indeterminate progress bar and hides the logo.
     * buttons_container is left as it is.
     */
    fun showProgressBar() {
        view?.findViewById<View>(R.id.tv_title)?.visibility = View.VISIBLE
        view?.findViewById<AppCompatTextView>(R.id.tv_message)?.visibility = View.VISIBLE
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.let {
            it.isIndeterminate = true
            it.visibility = View.VISIBLE
        }
        view?.findViewById<View>(R.id.iv_logo)?.visibility = View.GONE
    }

    /**
     * progress_bar is not touched here, so it keeps whatever visibility it already has.
     */
    fun hideAllExceptProgress() {
        view?.findViewById<View>(R.id.iv_logo)?.visibility = View.GONE
        view?.findViewById<View>(R.id.tv_title)?.visibility = View.GONE
        view?.findViewById<AppCompatTextView>(R.id.tv_message)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.buttons_container)?.visibility = View.GONE
    }

    /**
     * A member extension, so it can only be called inside this class. The 0.7 alpha dims the view
     * to match its disabled state.
     */
    fun View.setDisabled() {
        isEnabled = false
        alpha = 0.7f
    }

    /**
     * Marks the logo as activated and blocks further clicks on all three buttons before the view
     * switches to progress.
     */
    fun setFingerprintDetected() {
        view?.findViewById<ImageView>(R.id.iv_logo)?.isActivated = true
        view?.findViewById<View>(R.id.negative_button)?.let {
            it.setDisabled()
        }
        view?.findViewById<View>(R.id.neutral_button)?.let {
            it.setDisabled()
        }
        view?.findViewById<View>(R.id.positive_button)?.let {
            it.setDisabled()
        }

        // After 300 ms the progress state replaces the logo, so the activated logo stays visible
        // for that long first.
        handler.postDelayed({ showProgressBar() }, 300)
    }

    /**
     * Dismisses first and reports afterwards. Allowing state loss avoids an exception when the
     * click lands after the state has been saved. Any other view id only dismisses the dialog.
     */
    override fun onClick(v: View) {
        dismissAllowingStateLoss()
        when (v.id) {
            R.id.negative_button -> onButtonClick(requestId, ButtonType.negative)
            R.id.neutral_button -> onButtonClick(requestId, ButtonType.neutral)
            R.id.positive_button -> onButtonClick(requestId, ButtonType.positive)
        }
    }

    /**
     * requestId comes from the arguments, and buttonType is one of the ButtonType codes.
     */
    abstract fun onButtonClick(requestId: Int, buttonType: Int)

    /**
     * If neither the parent fragment nor the activity implements the listener, the call is skipped
     * silently.
     */
    fun callListener(call: FingerprintDialogListener.() -> Unit) {
        findListener()?.let {
            call(it)
        }
    }

    private fun findListener(): FingerprintDialogListener? {
        return parentFragment as? FingerprintDialogListener ?: activity as? FingerprintDialogListener
    }

    /**
     * Back presses and touches outside the dialog cannot dismiss it, so it closes only through a
     * button or an external dismiss.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    /**
     * The Builder and onViewCreated share these argument keys. The style keys name entries inside
     * the popup_touch_id:touch_id_dialog config.
     */
    companion object {
        const val requestIdKey = "requestId"
        const val titleKey = "title"
        const val messageKey = "message"
        const val buttonPositiveKey = "positive_button"
        const val buttonNegativeKey = "negative_button"
        const val buttonNeutralKey = "neutral_button"
        const val logoKey = "logo"
        const val buttonPositiveWithImageKey = "positive_button_with_image"
        const val tryLoginByFingerprint = "try_login_by_fingerprint"
        const val styleFingerprintDescription = "label:description"
        const val styleFingerprintNegativeButton = "button:button_negative"
        const val styleFingerprintNeutralButton = "button:button_neutral"
        const val styleFingerprintPositiveButton = "button:button_positive"
        const val styleFingerprintPositiveButtonBackground = "view:button_positive_bg"
        const val styleFingerprintPositiveButtonIcon = "imageview:button_positive_icon"
        const val styleLogo = "imageview:logo"
    }
}
