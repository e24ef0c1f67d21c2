/*
 * Builds one row of the in-app search list, showing a game's name with either a search icon or a
 * recently-played icon. Rows are inflated through newInstance, and onFinishInflate then caches the
 * child views, so update can only run after inflation has finished. Each update stores the game
 * for click handling and sets the title. In "type2" mode it also picks a grouped-corner background
 * and shows or hides the divider. It then applies any style overrides and swaps the two icons.
 */
package com.bralevo.unified.inappsearch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.MarginLayoutParamsCompat
import com.bralevo.middle.model.config.lobby.SearchScreenType
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.extentions.applyBackground
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyStyle

class SearchGameView : RelativeLayout {
    /**
     * Stays null until the first update. Click listeners read it at tap time, so a row that has
     * not been bound yet reports nothing.
     */
    var gameInfo: LobbyGameInfo? = null
        private set

    private lateinit var title: TextView
    private lateinit var divider: View
    private lateinit var searchIcon: ImageView
    private lateinit var recentlyPlayedIcon: ImageView
    private lateinit var playIcon: ImageView

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The lateinit children are assigned here, so calling update before inflation has finished
     * throws UninitializedPropertyAccessException.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        title = findViewById(R.id.gameTitle)
        divider = findViewById(R.id.divider)
        searchIcon = findViewById(R.id.searchIcon)
        recentlyPlayedIcon = findViewById(R.id.recentlyPlayedIcon)
        playIcon = findViewById(R.id.playIcon)
    }

    fun update(
        gameInfo: LobbyGameInfo,
        isFirst: Boolean,
        isLast: Boolean,
        fromHistory: Boolean,
        @SearchScreenType searchScreenType: String,
        style: Style?
    ) {
        this.gameInfo = gameInfo
        title.text = gameInfo.name
        // The rows of the list form one visual block. With three items they get the first, common
        // and last backgrounds. A single item is both first and last, so it gets the one-item
        // background and no divider.
        if ("type2" == searchScreenType) {
            MarginLayoutParamsCompat.setMarginStart(divider.layoutParams as ViewGroup.MarginLayoutParams, resources.getDimensionPixelSize(R.dimen.search_list_item_type2_divider_margin_start))
            // The divider is reset to visible because a recycled row may have been hidden by an
            // earlier single-item bind.
            divider.visibility = View.VISIBLE
            if (isFirst && isLast) {
                setBackgroundResource(R.drawable.search_item_one_background)
                divider.visibility = View.GONE
            } else if (isFirst) {
                setBackgroundResource(R.drawable.search_item_first_background)
            } else if (isLast) {
                setBackgroundResource(R.drawable.search_item_last_background)
            } else {
                setBackgroundResource(R.drawable.search_item_common_background)
            }
        }

        // This runs after setBackgroundResource, so any background that applyBackground sets
        // replaces the type2 drawable.
        if (style != null) {
            applyBackground(style, true)
            title.applyStyle(style.getContentStyle("label:game_title"))
            searchIcon.applyStyle(style.getContentStyle("imageview:search_icon"))
            recentlyPlayedIcon.applyStyle(style.getContentStyle("imageview:recently_search_icon"))
            playIcon.applyStyle(style.getContentStyle("imageview:play_icon"))
            divider.applyBasicStyle(style.getContentStyle("separator:separator_"))
        }

        // The two icons are exclusive. History rows show only the recently-played icon, and search
        // rows show only the search icon.
        searchIcon.visibility = if (fromHistory) View.GONE else View.VISIBLE
        recentlyPlayedIcon.visibility = if (fromHistory) View.VISIBLE else View.GONE
    }

    companion object {
        fun newInstance(context: Context, parent: ViewGroup,
                        attach: Boolean): SearchGameView {
            // The layout's root view must be a SearchGameView for this cast to succeed.
            return LayoutInflater.from(context).inflate(R.layout.view_game_item_search, parent, attach) as SearchGameView
        }
    }

}
