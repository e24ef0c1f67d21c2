/*
 * Supplies one row of an opened category: a title, a "more" button and a horizontally scrolling
 * nested list of game tiles. createViewHolder inflates layoutId, and the holder's init applies
 * margins, section style and background once. bindViewHolder then passes the category, a private
 * copy of the games and the current listeners and button visibility to the holder. The holder
 * builds a fresh GamesAdapter with the section's type on every bind, so changes to these
 * properties show only on the next bind.
 */
package com.bralevo.unified.main.openedcategory.horizontalscroll

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.Category
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.OnMoreClickListener
import com.bralevo.unified.main.openedcategory.gametile.GameItemViewFactory
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.recycler.NestedRecyclerViewHolder
import com.bralevo.unified.recycler.SingleRowSection
import com.bralevo.unified.utils.extentions.applyBasicStyle
import com.bralevo.unified.utils.extentions.applyButtonStyle
import com.bralevo.unified.utils.extentions.applyStyle
import com.bralevo.unified.utils.extentions.setBgImage
import com.bralevo.unified.utils.extentions.setViewTransparentWithBorder

class GamesSectionHorizontalScroll(context: Context,
                                   private val middleLayer: IMiddleLayer,
                                   private val category: Category,
                                   games: List<LobbyGameInfo>,
                                   private val viewFactory: GameItemViewFactory,
                                   private val columns: Float,
                                   private val sectionStyle: Style,
                                   private val gameItemStyle: Style,
                                   private val sectionId: String) : SingleRowSection<GamesSectionHorizontalScroll.ViewHolder>(context) {

    /**
     * Read at createViewHolder. The inflated layout must contain the ids more, categoryTitle and
     * gamesRecyclerView, which are read into non-null fields; categoryBackground may be absent.
     */
    var layoutId: Int = R.layout.view_openedcategory_section_horizontal
    var moreButtonVisibility: Int = View.GONE
    var gameClickListener: IGameItemView.ICallback? = null
    var moreClickListener: OnMoreClickListener? = null

    /**
     * Copied into a new ArrayList, so later changes to the caller's list do not reach the adapter.
     */
    private val games: List<LobbyGameInfo> = ArrayList(games)
    var type: IGameItemView.Type = IGameItemView.Type.TILE_10x10
    var high = false
    override fun bindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Position is not passed on; the holder shows the whole stored game list.
        viewHolder.bind(category, games, gameClickListener, moreClickListener, moreButtonVisibility, sectionId)
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false), parent)
    }

    companion object {
        /**
         * Keys used to look up content styles inside sectionStyle.
         */
        const val LABEL_CATEGORY_TITLE = "label:category_title"
        const val BUTTON_MORE = "button:more"
    }

    /**
     * Inner, so it reads the section's sectionStyle, type, middleLayer, viewFactory and columns
     * directly.
     */
    inner class ViewHolder(itemView: View, private val parent: ViewGroup) : NestedRecyclerViewHolder(itemView), View.OnClickListener {

        /**
         * Set only in bind, so a click on the more button before the first bind does nothing.
         */
        private var category: Category? = null
        private var moreClickListener: OnMoreClickListener? = null
        val moreButton: AppCompatButton
        val title: TextView
        val background: View?
        override val nestedRecyclerView: RecyclerView


        init {
            val elevation = if (sectionStyle != null) sectionStyle.elevation else 0
            val layoutParams = itemView.layoutParams
            // Margins are applied only for positive elevation and margin-capable layout params.
            // For example, elevation 4 becomes 4dp in pixels on all four sides.
            if (elevation!! > 0 && layoutParams is ViewGroup.MarginLayoutParams) {
                AndroidUtils.dpToPixels(itemView.context, elevation).let {
                    layoutParams.setMargins(it, it, it, it)
                }
            }

            itemView.applyBasicStyle(sectionStyle)

            moreButton = itemView.findViewById(R.id.more)
            background = itemView.findViewById(R.id.categoryBackground)
            moreButton.text = I18N.get("LOBBY_CATEGORY_BUTTON_MORE")
            moreButton.setOnClickListener(this)
            title = itemView.findViewById(R.id.categoryTitle)
            nestedRecyclerView = itemView.findViewById(R.id.gamesRecyclerView)!!
            nestedRecyclerView.isNestedScrollingEnabled = false
            val lm = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // Zero means the row's layout manager prefetches no tiles ahead of this row becoming
            // visible in an outer list.
            lm.initialPrefetchItemCount = 0
            nestedRecyclerView.layoutManager = lm
            val contentStyle = sectionStyle.getContentStyle("label:category_title")
            title?.applyStyle(contentStyle)
            background?.let {
                // In landscape the landscape image wins. Otherwise, and also in landscape when no
                // landscape image is set, the portrait image is used if present.
                if (AndroidUtils.isLandscape(itemView.context) && sectionStyle.backgroundImageLandscape != null) {
                    it.setBgImage(sectionStyle.backgroundImageLandscape, null, null, false)
                } else if (sectionStyle.backgroundImagePortrait != null) {
                    it.setBgImage(sectionStyle.backgroundImagePortrait, null, null, false)
                }
            }
        }

        /**
         * Binding happens through the overload below, called from the section's bindViewHolder.
         */
        override fun bind(position: Int) {
            // do nothing
        }

        override fun onClick(view: View) {
            category?.let {
                // The games are fetched from the middle layer for the category at click time, not
                // taken from the list bound to the row.
                moreClickListener?.onMoreClicked(it, middleLayer.gameLayer.getLobbyGames(it))
            }
        }

        @SuppressLint("RestrictedApi")
        fun bind(category: Category, games: List<LobbyGameInfo>, gameClickListener: IGameItemView.ICallback?, moreClickListener: OnMoreClickListener?, moreButtonVisibility: Int, sectionId: String) {
            this.category = category
            title.text = category.name
            moreButton.visibility = moreButtonVisibility
            val contentStyle = sectionStyle.getContentStyle(BUTTON_MORE)
            moreButton?.applyButtonStyle(contentStyle)
            // With a border colour, the default background and its tint are cleared so that the
            // transparent, bordered look replaces them.
            if (contentStyle?.borderColor != null) {
                moreButton.setBackgroundDrawable(null)
                moreButton.supportBackgroundTintList = null
                moreButton.setViewTransparentWithBorder(contentStyle)
            }
            this.moreClickListener = moreClickListener
            // A new adapter is made on every bind. Its transition suffix is the category id plus
            // the simple class name "ViewHolder", so tile names differ between categories with
            // different ids.
            val adapter = GamesAdapter(games, gameClickListener, middleLayer, viewFactory, columns, gameItemStyle, category.id + ViewHolder::class.java.simpleName, sectionId)
            adapter.type = type
            // Passing false lets the RecyclerView keep the existing item views for the new adapter
            // rather than recycling them all first.
            nestedRecyclerView.swapAdapter(adapter, false)
        }
    }
}
