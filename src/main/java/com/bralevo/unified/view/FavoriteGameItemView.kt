/*
 * A GameItemView whose tiles can be flagged as recently searched. newInstance always inflates the
 * title template and hides the title by visibility when the style asks for it. Only flagged tiles
 * get a long-click action on attach, which asks the callback to remove the game from the search
 * history.
 */
package com.bralevo.unified.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView

/**
 * The tile of the ready-to-play, favourites and recently searched rows; a recently searched tile
 * can be removed from the search history.
 */
class FavoriteGameItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GameItemView(context, attrs, defStyleAttr) {

    /**
     * Set only through newInstance, so it stays the same for the view's whole life.
     */
    var isRecentlySearched = false
        private set

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isRecentlySearched) {
            // Set again on each attach with the same behaviour. Returning true consumes the long
            // press.
            setOnLongClickListener {
                callback?.onDeleteRecentlyClick(gameInfo)
                true
            }
        }
    }

    companion object {
        fun newInstance(
            ctx: Context,
            parent: ViewGroup,
            type: IGameItemView.Type,
            style: Style?,
            middleLayer: IMiddleLayer,
            columns: Float,
            sectionId: String,
            isRecentlySearched: Boolean
        ): BaseGameItemView {
            // Unlike GameItemView.newInstance, this always uses the template with a title. A
            // hidden title is handled further down by setting its visibility.
            val view = FavoriteGameItemView(ctx).also {
                it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                LayoutInflater.from(ctx).inflate(R.layout.view_game_item_template, it, true)
            }
            view.type = type
            view.middleLayer = middleLayer
            view.columns = columns
            view.sectionId = sectionId
            // Must be set before the view is attached, because onAttachedToWindow reads it to
            // decide on the long-click listener.
            view.isRecentlySearched = isRecentlySearched
            view.applyStyle(style)
            view.title?.visibility = if (style?.isHideGameTitle == true) View.GONE else View.VISIBLE
            return view
        }
    }
}
