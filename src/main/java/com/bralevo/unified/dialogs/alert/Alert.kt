/*
 * Builds a message dialog's content and behaviour from a fragment's argument Bundle, for either
 * fragment shell that owns an Alert and forwards its lifecycle calls to it. Builder writes the
 * Bundle under the companion's keys, and show() attaches that Bundle to a new fragment.
 * onCreateDialog makes a dialog with no title bar, and onCreateView inflates the layout. It fills
 * in the title, the icon, the message or web page, the checkbox and the buttons, then styles them
 * from the loaded configs. The view binding and the coroutine scope live from onCreateView until
 * onDismiss, which cancels pending image and URL-template loads. User actions are routed by type
 * lookup to the fragment, then its parent, then its activity.
 */
package com.bralevo.unified.dialogs.alert

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.commons.dialogs.AlertButtonListener
import com.bralevo.unified.commons.dialogs.AlertCheckBoxListener
import com.bralevo.unified.commons.dialogs.AlertUrlListener
import com.bralevo.unified.databinding.FragmentAlertDialogBinding
import com.bralevo.unified.dialogs.CustomMovementMethod
import com.bralevo.unified.dialogs.UrlClickListener
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * A message dialog built from its fragment's arguments (see Builder): title, message (HTML, links
 * and images), optional icon, checkbox or page, and up to three buttons. Each button click is told
 * to the alert's fragment, its parent fragment or else the activity that is an AlertButtonListener.
 */
class Alert(private val fragment: AlertFragment, private val support: Boolean) {

    /**
     * Set in onCreateView and cleared in onDismiss, so it is null outside that span.
     */
    private var binding: FragmentAlertDialogBinding? = null
    /**
     * A main-thread scope made in each onCreateView. Its SupervisorJob keeps one failing image
     * load from cancelling the others. It is cancelled and set to null in onDismiss, so later
     * safe-call launches are skipped.
     */
    private var scope: CoroutineScope? = null
    /**
     * The state the user chose for the checkbox, or null while untouched. It is restored in
     * onCreateDialog and saved in onSaveInstanceState, so after recreation it wins over the
     * Builder's initial value.
     */
    private var checkboxChecked: Boolean? = null

    /**
     * Falls back to an empty Bundle when the fragment has no arguments, so every lookup returns
     * its default instead of failing. A new Bundle is made on each such read.
     */
    private val args: Bundle
        get() = fragment.fragmentArguments ?: Bundle()

    /**
     * 0 when the Builder set no request id. It is passed with every callback, so one listener can
     * tell several alerts apart.
     */
    private val requestId: Int
        get() = args.getInt(KEY_REQUEST_ID, 0)

    /**
     * Only installed on the message when listenUrlClicks was set. A link tap goes to the first
     * AlertUrlListener that listener() finds, and is dropped when none is found.
     */
    val urlClickListener: UrlClickListener = object : UrlClickListener {
        override fun onUrlClicked(url: String) {
            listener<AlertUrlListener>()?.onAlertUrlClicked(requestId, url)
        }
    }

    /**
     * Runs the template click as a UrlTemplateClickTask on the alert's scope, handing it the IO
     * dispatcher and this alert. Nothing runs once onDismiss has cleared the scope. The activity's
     * application has to be a LobbyApplication for the cast to succeed.
     */
    fun onUrlTemplateClickListener(template: String) {
        val application = fragment.fragmentActivity.application as LobbyApplication
        scope?.launch { UrlTemplateClickTask(Dispatchers.IO, Logger, this@Alert, application, template)(this) }
    }

    /** The alert's own fragment, else its parent fragment, else its activity. */
    private inline fun <reified T> listener(): T? =
        fragment as? T ?: fragment.getFragmentParent() as? T ?: fragment.fragmentActivity as? T

    /**
     * The saved checkbox state is read only when its key was saved, so an absent key leaves
     * checkboxChecked null rather than false. The title bar is removed because the inflated layout
     * shows the title. Taps outside close the dialog only if cancelable was set (default false).
     */
    fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        checkboxChecked = savedInstanceState?.takeIf { it.containsKey(KEY_CHECKBOX_CHECKED) }
            ?.getBoolean(KEY_CHECKBOX_CHECKED)
        return Dialog(fragment.fragmentActivity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(args.getBoolean(KEY_CANCELABLE, false))
        }
    }

    /**
     * Applies the same cancelable argument (default false) through the fragment shell.
     */
    fun onActivityCreated(savedInstanceState: Bundle?) {
        fragment.setFragmentCancelable(args.getBoolean(KEY_CANCELABLE, false))
    }

    /**
     * The scope is created before any launch below needs it. The steps run in this order: title,
     * icon, web page or message, checkbox, buttons, and styles last.
     */
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentAlertDialogBinding.inflate(inflater, container, false)
        binding = b
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // Reads the arguments once into a local, because the property getter fetches them again on
        // every access.
        val args = args

        val title = args.getString(KEY_TITLE)
        // A null or empty title hides the title view.
        b.titleTextview.isVisible = !title.isNullOrEmpty()
        b.titleTextview.text = title

        val iconRes = args.getInt(KEY_ICON_RES, 0)
        val iconUrl = args.getString(KEY_ICON_URL)
        // A drawable resource wins over an icon URL: when both are set, only the resource is
        // shown. With neither set, the icon keeps its layout visibility.
        when {
            iconRes != 0 -> {
                b.alertIcon.setImageResource(iconRes)
                b.alertIcon.isVisible = true
            }
            !iconUrl.isNullOrEmpty() -> {
                b.alertIcon.isVisible = true
                // The icon is made visible at once and filled once ImageLoadBlock has loaded the
                // image into a URLDrawable. The coroutine runs on the main dispatcher and is
                // cancelled on dismiss.
                scope?.launch {
                    val urlDrawable = URLDrawable(b.alertIcon.resources)
                    ImageLoadBlock(ImageLoaderForSpannable(b.alertIcon.context, b.messageTextview, scope!!),
                        iconUrl, urlDrawable, Logger)(this)
                    b.alertIcon.setImageDrawable(urlDrawable.drawable)
                }
            }
        }
        // The gravity is applied only when its key was set and the icon's layout params are
        // LinearLayout params. Other params are left untouched.
        if (args.containsKey(KEY_ICON_GRAVITY)) {
            (b.alertIcon.layoutParams as? android.widget.LinearLayout.LayoutParams)?.gravity =
                args.getInt(KEY_ICON_GRAVITY)
        }

        val contentUrl = args.getString(KEY_CONTENT_URL)
        // A content URL replaces the message: the scroll view is hidden and the web view loads the
        // page. The message, HTML and URL-click settings are then not used.
        if (!contentUrl.isNullOrEmpty()) {
            b.messageScrollview.isVisible = false
            b.contentWebview.isVisible = true
            b.contentWebview.loadUrl(contentUrl)
        } else {
            // A missing message shows as empty text. HTML parsing is on unless html(false) was
            // called, and each <img> in the message gets its drawable from ImageLoaderForSpannable
            // on this scope.
            val message = args.getString(KEY_MESSAGE) ?: ""
            // a message without markup shows as it is written (its line breaks, a "<")
            b.messageTextview.text = if (!args.getBoolean(KEY_HTML, true)) message else Html.fromHtml(
                message, Html.FROM_HTML_MODE_LEGACY,
                ImageLoaderForSpannable(b.messageTextview.context, b.messageTextview, scope!!), null
            )
            // The custom movement method is set in every case. The URL and URL-template listeners
            // are attached only when listenUrlClicks was set (default false).
            val movementMethod = CustomMovementMethod.Builder()
            if (args.getBoolean(KEY_LISTEN_URL_CLICKS, false)) {
                movementMethod.withUrlClickListener(urlClickListener)
                    .withUrlTemplateClickListener(UrlTemplateClickHandler(this))
            }
            b.messageTextview.movementMethod = movementMethod.build()
        }

        val checkboxText = args.getString(KEY_CHECKBOX_TEXT)
        // The checkbox shows whenever checkbox text was given, even empty text. Its initial state
        // is the restored user choice, else the Builder's flag, else false. Each change is stored
        // for saving and reported with the request id to the first AlertCheckBoxListener.
        if (checkboxText != null) {
            b.checkbox.isVisible = true
            b.checkbox.text = checkboxText
            b.checkbox.isChecked = checkboxChecked ?: args.getBoolean(KEY_CHECKBOX_CHECKED, false)
            b.checkbox.setOnCheckedChangeListener { _, isChecked ->
                checkboxChecked = isChecked
                listener<AlertCheckBoxListener>()?.onAlertCheckBoxStateChanged(requestId, isChecked)
            }
        }

        // Without a button id, the default types 0, 1 and 2 are what the listener receives.
        setUpButton(b.positiveButton, KEY_POSITIVE, 0)
        setUpButton(b.negativeButton, KEY_NEGATIVE, 1)
        setUpButton(b.neutralButton, KEY_NEUTRAL, 2)
        // noButtonStyle() hides the whole button row, including buttons that have a title.
        b.buttonLayout.isVisible = !args.getBoolean(KEY_NO_BUTTON_STYLE, false)

        applyStyle(b)
        return b.root
    }

    /**
     * A button shows only with a title. It reports its id, or without one its default type:
     * 0 positive, 1 negative, 2 neutral.
     */
    private fun setUpButton(button: TextView, key: String, defaultType: Int) {
        // The title key is the button key plus "Text", so "positiveButton" becomes
        // "positiveButtonText". A missing title hides the button; an empty title still shows it.
        val text = args.getString(key + KEY_TEXT)
        button.isVisible = text != null
        button.text = text
        button.setOnClickListener {
            // The id is read at click time under the button key plus "Id". For example,
            // negativeButtonId(7) reports 7, while without it the negative button reports 1.
            val buttonType = args.getInt(key + KEY_ID, defaultType)
            // Dismissal comes before the listener is told, unless dismissOnButtonClick(false) was
            // set. It allows state loss, so a click after the state was saved does not throw.
            if (args.getBoolean(KEY_DISMISS_ON_BUTTON_CLICK, true)) {
                fragment.dismissFragmentAllowingStateLoss()
            }
            // The Builder's extras Bundle, or null, goes along with the click.
            listener<AlertButtonListener>()?.onAlertButtonClicked(requestId, buttonType, args.getBundle(KEY_EXTRAS))
        }
    }

    /**
     * Returns early, leaving the layout's own look, in three cases: the application is not a
     * LobbyApplication, the configs are not loaded, or there is no "alert:alert_" config style.
     * Otherwise content styles are looked up by fixed names, and the positive button can take a
     * name given through positiveButtonStyle.
     */
    private fun applyStyle(b: FragmentAlertDialogBinding) {
        val application = fragment.fragmentActivity.application as? LobbyApplication ?: return
        // Before the configs are loaded (no connection at start) the alert shows unstyled.
        if (!application.middleLayer.repository.isConfigInitialized) return
        val config = application.middleLayer.repository.commonStyles.getConfigStyle("alert:alert_") ?: return
        b.rootLayout.applyBasicStyle(config.getContentStyle("view:alert_content"))
        b.titleTextview.applyStyle(config.getContentStyle("label:alert_title"))
        b.messageTextview.applyStyle(config.getContentStyle("label:alert_message"))
        b.positiveButton.applyButtonStyle(
            config.getContentStyle(args.getString(KEY_POSITIVE_STYLE) ?: "button:alert_positive_button")
        )
        b.negativeButton.applyButtonStyle(config.getContentStyle("button:alert_negative_button"))
        b.neutralButton.applyButtonStyle(config.getContentStyle("button:alert_negative_button"))
    }

    /**
     * Relays the configuration change by asking the view for a new layout pass; a null view is
     * ignored.
     */
    fun onConfigurationChanged(view: View?, newConfig: Configuration) {
        view?.requestLayout()
    }

    fun onPause() {}

    fun onResume() {}

    /**
     * Cancels pending image and URL-template coroutines and drops the binding. A later
     * onCreateView creates a fresh scope.
     */
    fun onDismiss(dialog: DialogInterface) {
        scope?.cancel()
        scope = null
        binding = null
    }

    /**
     * Saves the checkbox only when the user changed it or it was restored, so the Builder's value
     * applies otherwise.
     */
    fun onSaveInstanceState(outState: Bundle) {
        checkboxChecked?.let { outState.putBoolean(KEY_CHECKBOX_CHECKED, it) }
    }

    /**
     * Html.ImageGetter of the message: each <img> gets a URLDrawable that is filled once its image
     * is loaded.
     */
    class ImageLoaderForSpannable(
        val context: Context,
        val view: TextView,
        private val scope: CoroutineScope
    ) : Html.ImageGetter {
        /**
         * Returns the placeholder at once, because an ImageGetter must hand back a drawable
         * synchronously. The image loads later on the given scope and is dropped if that scope is
         * cancelled first.
         */
        override fun getDrawable(source: String): Drawable {
            val urlDrawable = URLDrawable(context.resources)
            scope.launch { ImageLoadBlock(this@ImageLoaderForSpannable, source, urlDrawable, Logger)(this) }
            return urlDrawable
        }
    }

    /**
     * Placeholder drawable of an image in the message; draws the loaded image once set.
     */
    class URLDrawable(resources: android.content.res.Resources) : BitmapDrawable(resources, null as android.graphics.Bitmap?) {
        /**
         * The loaded image, or null while loading, in which case draw paints nothing.
         */
        var drawable: Drawable? = null
            private set

        /**
         * Gives the image and this placeholder the same bounds from the image's intrinsic size, so
         * a 64×32 image yields bounds (0, 0, 64, 32).
         */
        fun setDrawable(drawable: Drawable) {
            this.drawable = drawable
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }

        /**
         * Draws only the loaded image; the BitmapDrawable itself holds a null bitmap.
         */
        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }
    }

    /**
     * Collects the alert's settings into one Bundle. Each setter returns the builder for chaining,
     * and a later call with the same key overwrites the earlier value.
     */
    class Builder {
        val arguments = Bundle()

        fun requestId(requestId: Int) = apply { arguments.putInt(KEY_REQUEST_ID, requestId) }
        fun title(title: String?) = apply { arguments.putString(KEY_TITLE, title) }
        fun message(message: String?) = apply { arguments.putString(KEY_MESSAGE, message) }
        fun contentUrl(url: String?) = apply { arguments.putString(KEY_CONTENT_URL, url) }
        fun extras(extras: Bundle?) = apply { arguments.putBundle(KEY_EXTRAS, extras) }
        fun alertIcon(@DrawableRes icon: Int) = apply { arguments.putInt(KEY_ICON_RES, icon) }
        fun alertIcon(iconUrl: String?) = apply { arguments.putString(KEY_ICON_URL, iconUrl) }
        fun alertIconGravity(gravity: Int) = apply { arguments.putInt(KEY_ICON_GRAVITY, gravity) }
        /**
         * Sets both the text and the initial state; a null text leaves the checkbox hidden.
         */
        fun checkbox(text: String?, checked: Boolean) = apply {
            arguments.putString(KEY_CHECKBOX_TEXT, text)
            arguments.putBoolean(KEY_CHECKBOX_CHECKED, checked)
        }
        fun listenUrlClicks(listen: Boolean) = apply { arguments.putBoolean(KEY_LISTEN_URL_CLICKS, listen) }
        fun html(html: Boolean) = apply { arguments.putBoolean(KEY_HTML, html) }
        fun dismissOnButtonClick(dismiss: Boolean) = apply { arguments.putBoolean(KEY_DISMISS_ON_BUTTON_CLICK, dismiss) }
        fun cancelable(cancelable: Boolean) = apply { arguments.putBoolean(KEY_CANCELABLE, cancelable) }
        /**
         * A null button title hides that button.
         */
        fun positiveButton(text: String?) = apply { arguments.putString(KEY_POSITIVE + KEY_TEXT, text) }
        fun positiveButtonId(id: Int) = apply { arguments.putInt(KEY_POSITIVE + KEY_ID, id) }
        fun positiveButtonStyle(style: String) = apply { arguments.putString(KEY_POSITIVE_STYLE, style) }
        fun negativeButton(text: String?) = apply { arguments.putString(KEY_NEGATIVE + KEY_TEXT, text) }
        fun negativeButtonId(id: Int) = apply { arguments.putInt(KEY_NEGATIVE + KEY_ID, id) }
        fun neutralButton(text: String?) = apply { arguments.putString(KEY_NEUTRAL + KEY_TEXT, text) }
        fun neutralButtonId(id: Int) = apply { arguments.putInt(KEY_NEUTRAL + KEY_ID, id) }
        fun noButtonStyle() = apply { arguments.putBoolean(KEY_NO_BUTTON_STYLE, true) }

        /** Shows the alert unless fragmentManager is null. */
        fun show(fragmentManager: FragmentManager?, tag: String?) {
            fragmentManager ?: return
            AlertDialogFragmentSupport().also { it.arguments = arguments }.show(fragmentManager, tag)
        }

        /**
         * Uses the platform AlertDialogFragment shell; unlike the support overload, this one takes
         * no null manager.
         */
        @Suppress("DEPRECATION")
        fun show(fragmentManager: android.app.FragmentManager, tag: String?) {
            AlertDialogFragment().also { it.arguments = arguments }.show(fragmentManager, tag)
        }
    }

    /**
     * Argument keys. Button keys are joined with the KEY_TEXT or KEY_ID suffix, and
     * KEY_CHECKBOX_CHECKED also names the saved checkbox state.
     */
    companion object {
        private const val KEY_REQUEST_ID = "requestId"
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_CONTENT_URL = "contentUrl"
        private const val KEY_EXTRAS = "extras"
        private const val KEY_ICON_RES = "alertIconRes"
        private const val KEY_ICON_URL = "alertIconUrl"
        private const val KEY_ICON_GRAVITY = "alertIconGravity"
        private const val KEY_CHECKBOX_TEXT = "checkboxText"
        private const val KEY_CHECKBOX_CHECKED = "checkboxChecked"
        private const val KEY_LISTEN_URL_CLICKS = "listenUrlClicks"
        private const val KEY_HTML = "html"
        private const val KEY_DISMISS_ON_BUTTON_CLICK = "dismissOnButtonClick"
        private const val KEY_CANCELABLE = "cancelable"
        private const val KEY_POSITIVE = "positiveButton"
        private const val KEY_NEGATIVE = "negativeButton"
        private const val KEY_NEUTRAL = "neutralButton"
        private const val KEY_TEXT = "Text"
        private const val KEY_ID = "Id"
        private const val KEY_POSITIVE_STYLE = "positiveButtonStyle"
        private const val KEY_NO_BUTTON_STYLE = "noButtonStyle"

        /**
         * Static accessor so Java callers can start a Builder.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}
