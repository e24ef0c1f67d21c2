/*
 * A search bar for game help that forwards every edit of its text field to a
 * HelpSearchEventListener as findText, and forwards the arrow taps as findNext and findPrevious.
 * The listener reports results back through onFindResultReceived, which updates the match counter.
 * show makes the bar visible, lets the status bar appear and opens the keyboard. hide runs from
 * Done and once during construction: it restores fullscreen, hides the bar, clears matches, and
 * empties the field and the counter. Both show and hide cast the context to Activity, so the view
 * must be created with an Activity context.
 */
package com.bralevo.nativeclient.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bralevo.gameplatform.overlay.view.game.HelpSearchEventListener
import com.bralevo.gameplatform.overlay.view.game.IHelpSearchField
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyTextFieldStyle
import com.bralevo.unified.utils.extentions.setBgImage

import kotlin.properties.Delegates

internal class HelpSearchField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle), IHelpSearchField {
    private var gameHelpEditText: EditText by Delegates.notNull()
    private var matchCounterText: TextView by Delegates.notNull()
    private var doneText: TextView by Delegates.notNull()
    private var findNextIcon: ImageView by Delegates.notNull()
    private var findPreviousIcon: ImageView by Delegates.notNull()
    private var helpSearchEventListener: HelpSearchEventListener? = null

    /**
     * This is true exactly when the bar is visible, that is, when calling hide would change
     * something.
     */
    override val canHide: Boolean
        get() = visibility == View.VISIBLE

    /**
     * This overwrites the decor view's systemUiVisibility with SYSTEM_UI_FLAG_FULLSCREEN alone,
     * dropping any other flags set there, before it clears the window's FLAG_FULLSCREEN.
     */
    override fun show() {

        ((context as Activity)).window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        // show the status bar while searching
        (context as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        visibility = View.VISIBLE

        AndroidUtils.showKeyboard(gameHelpEditText)
    }

    override fun hide() {
        // hide the status bar again
        (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        visibility = View.GONE

        helpSearchEventListener?.clearMatches()
        // Clearing the text fires afterTextChanged, so the listener receives findText("") right
        // after clearMatches.
        gameHelpEditText.setText("")
        matchCounterText.text = ""
        AndroidUtils.hideKeyboard(gameHelpEditText)
    }

    /**
     * The active ordinal is zero-based and is shown one-based: (2, 5) displays "3/5". The pair (0,
     * 0) means no matches and displays "0/0" rather than "1/0".
     */
    override fun onFindResultReceived(activeMatchOrdinal: Int, numberOfMatches: Int, isDoneCounting: Boolean) {
        if (activeMatchOrdinal == 0 && numberOfMatches == 0) {
            matchCounterText.text = "$activeMatchOrdinal/$numberOfMatches"
        } else {
            matchCounterText.text = "${activeMatchOrdinal + 1}/$numberOfMatches"
        }
    }

    override fun setHelpSearchEventListener(listener: HelpSearchEventListener) {
        helpSearchEventListener = listener
    }

    /**
     * Returns Unit when a style was applied and null when the style is null. Color.parseColor
     * throws IllegalArgumentException for a colour string it cannot parse.
     */
    fun applyStyle(style: Style?): Unit? {
        if (null != style) {
            background = ColorDrawable(Color.parseColor(style.backgroundColor))

            matchCounterText.setTextColor(Color.parseColor(style.searchResultCounterColor))
            doneText.applyStyle(style.doneButtonStyle)

            // A derived style is built from the given one, then given the active icon as its left
            // image and the search-field background colour. It is passed as both arguments to
            // applyTextFieldStyle.
            val textFieldStyle = Style(style)

            textFieldStyle.textFieldImageLeft = style.iconActive
            textFieldStyle.backgroundColor = style.searchFieldBackgroundColor
            gameHelpEditText.applyTextFieldStyle(textFieldStyle, textFieldStyle)


            findNextIcon.setBgImage(style.nextArrowUrl)
            findPreviousIcon.setBgImage(style.nextArrowUrl)
            return Unit
        }
        return null
    }

    init {
        inflate(context, R.layout.help_search_field, this)

        gameHelpEditText = findViewById(R.id.game_help_search_view)
        matchCounterText = findViewById(R.id.match_counter_text)
        doneText = findViewById(R.id.done_text)
        findNextIcon = findViewById(R.id.find_next_icon)
        findPreviousIcon = findViewById(R.id.find_previous_icon)

        // No listener can be set yet at this point, so only the window flag, visibility, text and
        // keyboard parts of hide take effect.
        hide() //hide by default

        val paddingValue = context.resources.getDimensionPixelOffset(R.dimen.phone_12dp_w)
        // The top and sides are padded, but the bottom is not.
        setPadding(paddingValue, paddingValue, paddingValue, 0)
        gravity = Gravity.CENTER_VERTICAL
        // Making the bar clickable lets it consume taps on its background, so those taps do not
        // reach views underneath.
        isClickable = true

        gameHelpEditText.hint = I18N.get("LOBBY_SEARCH_HINT")
        gameHelpEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Each edit sends the whole current text, not just the changed part.
                helpSearchEventListener?.findText(editable.toString())
            }
        })

        findNextIcon.setOnClickListener {
            helpSearchEventListener?.findNext()
        }

        findPreviousIcon.setOnClickListener {
            helpSearchEventListener?.findPrevious()
        }

        doneText.setOnClickListener {
            hide()
        }
    }
}
