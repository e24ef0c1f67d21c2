/*
 * Binds a header that holds only a search field and no balance button. The field is looked up at
 * construction and sends its text to the OnSearchListener when the keyboard's search action fires.
 * applyStyle styles the background and the field and collapses an AppBarLayout parent. The
 * user-state, initial-state and separator calls have no effect.
 */
package com.bralevo.unified.header.subheader

import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import com.google.android.material.appbar.AppBarLayout
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.main.OnSearchListener
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.unified.utils.extentions.applyTextFieldStyle
import com.bralevo.unified.view.CustomButtonWithImageView

class SearchHeaderViewHolder(
    headerView: View,
    searchListener: OnSearchListener
) : HeaderViewHolder(headerView) {

    /**
     * Starts null and this class never assigns it, so base code that uses balance finds no view
     * here.
     */
    override var balance: CustomButtonWithImageView? = null
    var searchView: EditText? = null

    init {
        searchView = headerView.findViewById(R.id.searchView)
        // Returning true only for IME_ACTION_SEARCH marks that action as handled; any other action
        // returns false and keeps its default handling.
        searchView?.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    searchListener.onSearch(searchView?.text.toString())
                    true
                }
                else -> false
            }
        }
    }

    /**
     * After the base style and the field style, the app bar is collapsed when the parent is an
     * AppBarLayout; other parents are ignored.
     */
    override fun applyStyle(viewParent: ViewParent, style: Style) {
        super.applyStyle(viewParent, style)
        headerView.applyBackground(style)
        searchView?.run {
            val fieldStyle = style.getContentStyle("textfield:field")
            // The same field style is passed for both parameters.
            applyTextFieldStyle(fieldStyle, fieldStyle)
        }
        (viewParent as? AppBarLayout)?.setExpanded(false)
    }

    override fun setInitialState() {
        // nothing to do
    }

    override fun setUserState(viewParent: ViewParent) {
        // nothing to do
    }

    override fun hideSeparator() {
        // nonexistent in this style
    }
}
