/*
 * Provides the search screen that shows recently searched games as tiles and search results as a
 * grid, building on SearchFragment's adapter, presenter and gameSectionHandler. setupViews makes
 * the app bar, header, icon and cancel button visible and styles them. History arrives through
 * showSearchHistorySection as a clear-all header followed by a games section. Each
 * showSearchResults call clears the sections, then adds a results header and a games section, or
 * shows the no-data label instead. The Builder puts the initial search text into the fragment
 * arguments.
 */
package com.bralevo.unified.inappsearch

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.main.openedcategory.fixedcolumns.GamesSection
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.recycler.SectionableSpanSizeLookup
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle

class SearchWithGamesPreviewFragment : SearchFragment() {
    private var noDataLabel: TextView? = null

    override val configType: String = "screen_search:search_with_games_preview"

    /**
     * The grid width follows the column count of gameSectionHandler, so game sections and the grid
     * agree on the number of columns.
     */
    override val spanCount: Int
        get() = gameSectionHandler.listColumnCount

    /**
     * Result tiles use the grid tile style and fall back to an empty Style when the repository has
     * no entry for that key.
     */
    override val gameItemStyle: Style
        get() = middle.lobbyRepository.styles[screenStyle.gridGameTileStyle] ?: Style()

    override val action: ActionType
        get() = ActionType.Home

    override fun clearSections() {
        recyclerView?.adapter = adapter
        super.clearSections()
    }

    override fun setupViews() {
        val iconView = findViewById<ImageView>(R.id.search_icon)
        val cancelButton = findViewById<TextView>(R.id.cancel)

        findViewById<View>(R.id.main_appbar)?.visibility = View.VISIBLE
        (headerView as View).visibility = View.VISIBLE
        // The sub-header is shown only in the old header style. Otherwise it keeps whatever
        // visibility it already had.
        if (isHeaderOldStyle) {
            subHeaderView?.visibility = View.VISIBLE
        }
        iconView?.visibility = View.VISIBLE
        cancelButton?.visibility = View.VISIBLE

        setupActionButtonStyle()

        cancelButton?.apply {
            this.text = I18N.get("LOBBY_SEARCH_CANCEL")
            setOnClickListener { onBackButtonClicked() }
            applyButtonStyle(screenStyle.getContentStyle(CANCEL_STYLE))
        }
        iconView?.let {
            it.applyStyle(screenStyle.getContentStyle("imageview:search_icon"))
        }

        findViewById<View>(R.id.search_panel)?.let {
            it.applyBasicStyle(screenStyle.getContentStyle("view:background_games_search_bar"))
        }

        // The reference is kept so that search results and hideClearButton can toggle the label
        // later.
        noDataLabel = findViewById<TextView>(R.id.no_data)?.apply {
            applyButtonStyle(screenStyle.getContentStyle(NO_DATA_STYLE))
        }
    }

    override fun hideClearButton() {
        super.hideClearButton()
        // Whenever the clear button hides, the no-data label hides with it.
        noDataLabel?.visibility = View.GONE
    }

    override fun showRecentlyPlayedSection(recentlyPlayed: List<LobbyGameInfo>) {
        // recently played section is not shown on this screen
    }

    override fun showSearchHistorySection(history: List<LobbyGameInfo>) {
        // An empty history adds nothing at all, not even the header.
        if (history.isEmpty()) return

        adapter.addSection(ClearAllHeaderSection(context,
                I18N.get("LOBBY_RECENTLY_SEARCHED"),
                screenStyle.getContentStyle(LABEL_HEADER_TITLE),
                screenStyle.getContentStyle(CLEAR_ALL_STYLE),
                presenter))

        // This local value shadows the gameItemStyle property. History tiles use gameTileStyle,
        // while results use gridGameTileStyle.
        val gameItemStyle = middle.lobbyRepository.styles[screenStyle.gameTileStyle] ?: Style()
        adapter.addSection(GamesSection(context, middle, history.toMutableList(),
                gamesSectionCallback, gameItemStyle, "").apply {
            setGameItemType(IGameItemView.ViewType.RECENTLY_SEARCHED)
            setSpanSize(gameSectionHandler.getGamesSectionSpanSize())
        })
    }

    override fun showSearchResults(results: List<LobbyGameInfo>) {
        // The sections are cleared first so that repeated queries replace earlier results instead
        // of stacking them.
        clearSections()

        // An empty result shows the label and no header. The empty list still goes to
        // addGamesSectionWithData, which adds an empty section and leaves the label visible.
        if (results.isEmpty()) noDataLabel?.visibility = View.VISIBLE
        else addHeaderSection("LOBBY_RESULTS")

        addGamesSectionWithData(results)
    }

    fun addGamesSectionWithData(items: List<LobbyGameInfo>) {
        // Only a non-empty list hides the label. An empty list leaves its visibility unchanged.
        if (items.isNotEmpty()) noDataLabel?.visibility = View.GONE

        adapter.addSection(gameSectionHandler.createGamesSectionWithData(
                gameItemStyle, items, middle, gamesSectionCallback))
    }

    override fun getSpanSizeLookup(layoutManager: GridLayoutManager): SectionableSpanSizeLookup {
        return SectionableSpanSizeLookup(adapter, layoutManager)
    }

    class Builder: HeaderFragment.Builder<SearchWithGamesPreviewFragment>() {
        private var searchText: String? = null

        override fun setupArgs(args: Bundle) {
            super.setupArgs(args)
            // The text is stored under "searchTextKey" even when it is null.
            args.putString("searchTextKey", searchText)
        }

        fun withText(searchText: String?) = apply {
            this.searchText = searchText
        }

        override fun createFragment(): SearchWithGamesPreviewFragment =
                SearchWithGamesPreviewFragment()
    }

    companion object {
        fun newInstance(): SearchWithGamesPreviewFragment {
            return Builder().withMenu().build()
        }

        /**
         * Unlike the overload without arguments, this one passes the initial text and also calls
         * noSearch on the builder.
         */
        fun newInstance(searchText: String?): SearchWithGamesPreviewFragment {
            return Builder().withText(searchText).withMenu().noSearch().build()
        }

        /**
         * These keys look up content styles in screenStyle.
         */
        const val LABEL_HEADER_TITLE: String = "label:header_title"
        const val CLEAR_ALL_STYLE: String = "button:clear_all_recently_searched"
        const val CANCEL_STYLE = "button:cancel"
        const val NO_DATA_STYLE = "label:no_results"

    }
}
