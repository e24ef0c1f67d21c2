/*
 * Turns a list of games into SearchGameView rows inside a sectioned recycler adapter.
 * createViewHolder attaches a single click listener per holder. bindViewHolder works out each
 * row's first and last flags from its position and passes them through the holder to
 * SearchGameView.update, together with the screen type, the style and a section-wide history flag.
 */
package com.bralevo.unified.inappsearch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.model.config.lobby.SearchScreenType
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.recycler.ArraySection
import com.bralevo.unified.recycler.ViewHolderWithData

/**
 * A null context fails here with a NullPointerException. The data is copied into a mutable list
 * that the base section owns.
 */
class SearchSection(
        context: Context?,
        data: List<LobbyGameInfo>,
        private val callback: Callback,
        @SearchScreenType private val searchScreenType: String,
        private val itemStyle: Style?
) : ArraySection<LobbyGameInfo, SearchSection.SearchViewHolder>(context!!, data.toMutableList()) {
    /**
     * One flag covers every row in the section, and a change only shows once the rows are bound
     * again.
     */
    private var fromHistory: Boolean = false

    fun setFromHistory(fromHistory: Boolean) {
        this.fromHistory = fromHistory
    }

    override fun createViewHolder(parent: ViewGroup): SearchViewHolder {
        return SearchViewHolder(SearchGameView.newInstance( parent.context, parent, false)).apply {
            // The game is read at click time, so a recycled holder always reports the game it
            // currently shows.
            searchGameView.setOnClickListener {
                searchGameView.gameInfo?.let {
                    callback.onItemClicked(it)
                }
            }
        }
    }

    override fun bindViewHolder(viewHolder: SearchViewHolder, position: Int) {
        // For example, with three items, position 0 is first and position 2 is last. With one
        // item, position 0 is both.
        viewHolder.bind(getItem(position), position == 0, position == getItemCount() - 1,
                fromHistory)
    }

    interface Callback {
        fun onItemClicked(gameRecord: LobbyGameInfo)
    }

    inner class SearchViewHolder(itemView: View): ViewHolderWithData<LobbyGameInfo>(itemView) {
        val searchGameView: SearchGameView = itemView as SearchGameView
        fun bind(gameInfo: LobbyGameInfo?, isFirst: Boolean, isLast: Boolean, fromHistory: Boolean) {
            // The `!!` throws if getItem returns null for this position.
            searchGameView.update(gameInfo!!, isFirst, isLast, fromHistory, searchScreenType, itemStyle)
        }

        /**
         * Left empty because bindViewHolder is overridden to call bind directly.
         */
        override fun bindItem(gameInfo: LobbyGameInfo, position: Int) {
            // handled in bind() above
        }
    }
}
