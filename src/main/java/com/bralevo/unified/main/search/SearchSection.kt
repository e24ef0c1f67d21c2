/*
 * Builds a single-row recycler section holding a search field, a search button and an icon, all
 * styled from one Style. Everything is wired once, when the view holder is created, so bind does
 * nothing. A button click and the keyboard's search action both pass the field's current text to
 * the listener. The cursor follows focus, so it stays hidden until the field is focused.
 */
package com.bralevo.unified.main.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.main.OnSearchListener
import com.bralevo.unified.recycler.BaseViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.applyTextFieldStyle

class SearchSection(
        context: Context,
        private val searchListener: OnSearchListener,
        private val style: Style
) : SingleRowSection<BaseViewHolder>(context) {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder = ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.search_section_layout, parent, false),
            searchListener
    )

    /**
     * searchListener may be null, and then searches are ignored without error.
     */
    inner class ViewHolder(itemView: View, searchListener: OnSearchListener?) : BaseViewHolder(itemView) {
        val field = itemView.findViewById<View>(R.id.field) as EditText
        val searchButton = itemView.findViewById<View>(R.id.search_button) as ImageView
        val searchIcon = itemView.findViewById<View>(R.id.search_icon) as ImageView

        init {
            searchButton.setOnClickListener {
                val searchString = field.text.toString()
                searchListener?.onSearch(searchString)
            }
            field.setOnFocusChangeListener { v, hasFocus ->
                field.isCursorVisible = hasFocus
            }
            // This runs on a later pass of the message loop, so the cursor starts hidden whatever
            // state was set during setup. Focus changes after that turn it on and off again.
            field.post {
                field.isCursorVisible = false
            }
            field.setOnEditorActionListener { _, actionId, _ ->
                val searchString = field.text.toString()
                if (actionId == EditorInfo.IME_ACTION_SEARCH) searchListener?.onSearch(searchString)
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after a search. Actions other than search only fall through to that
                // default.
                false
            }
            itemView.applyBackground(style)
            val contentStyle = style.getContentStyle("field")
            // The same "field" content style is passed for both style arguments.
            field.applyTextFieldStyle(contentStyle, contentStyle)
            if (searchIcon != null) {
                // Each element gets its own content style keyed by its name, so the icon and the
                // button can look different.
                searchIcon.applyStyle(style.getContentStyle("search_icon"))
            }
            if (searchButton != null) {
                searchButton.applyStyle(style.getContentStyle("search_button"))
            }
        }

        // Nothing varies by position, since all setup happens in init.
        override fun bind(position: Int) {}
    }
}
