/*
 * Header row for the search history that, unlike its parent, shows the clear button. The button is
 * labelled from the localized LOBBY_CLEAR_ALL string, styled when a style is given, and passes
 * taps to the presenter's onClearAllClicked.
 */
package com.bralevo.unified.inappsearch

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyButtonStyle

/**
 * The title row of the search history with a button clearing the whole history.
 */
class ClearAllHeaderSection(
    context: Context,
    title: String,
    titleStyle: Style?,
    private val clearAllStyle: Style?,
    private val presenter: SearchContract.Presenter?
) : HeaderSection(context, title, titleStyle) {

    override fun bindClearButton(clear: View) {
        clear.visibility = View.VISIBLE
        (clear as TextView).text = I18N.get("LOBBY_CLEAR_ALL")
        clearAllStyle?.let { clear.applyButtonStyle(it) }
        // With a null presenter the tap does nothing.
        clear.setOnClickListener { presenter?.onClearAllClicked() }
    }
}
