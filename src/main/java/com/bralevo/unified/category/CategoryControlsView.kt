/*
 * Inflates a control bar that holds a search icon, styles it from a lobby Style and forwards
 * search taps to a Listener. applyStyle must run before setSearchVisibility can take effect,
 * because it records whether the style defines a search button.
 */
package com.bralevo.unified.category

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle

class CategoryControlsView : RelativeLayout, View.OnClickListener {

    private var listener: Listener? = null
    private var searchImageView: ImageView? = null
    private var hasSearch: Boolean = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.category_controls_view, this)
        // Every constructor calls init, so this view is set before the later !! uses rely on it.
        searchImageView = findViewById<View>(R.id.search_imageview) as ImageView
        searchImageView!!.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Taps made before setListener is called are ignored.
        val listener = listener ?: return
        if (view === searchImageView) {
            listener.searchButtonClicked()
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun applyStyle(screenStyle: Style) {
        // Falls back to the whole screen style when no controls-container style is defined.
        applyBasicStyle(screenStyle.getContentStyle(CONTROLS_CONTAINER) ?: screenStyle)

        val searchButtonStyle = screenStyle.getContentStyle(SEARCH_BUTTON)
        // hasSearch records whether a search button style exists; applyButtonStyle is still
        // called, with null, when none does.
        hasSearch = searchButtonStyle != null
        searchImageView!!.applyButtonStyle(searchButtonStyle)
    }

    fun setSearchVisibility(isSearchVisible: Boolean) {
        // Without a search button style the icon's visibility is left unchanged.
        if (hasSearch) {
            searchImageView!!.visibility = if (isSearchVisible) View.VISIBLE else View.GONE
        }
    }

    interface Listener {
        fun searchButtonClicked()
    }

    companion object {
        /**
         * Keys that applyStyle looks up with getContentStyle.
         */
        const val CONTROLS_CONTAINER = "imageview:controls_container"
        const val SEARCH_BUTTON = "button:search_button"
    }
}
