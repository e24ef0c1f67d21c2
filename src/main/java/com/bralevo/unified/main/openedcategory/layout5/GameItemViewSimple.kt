/*
 * Provides a game tile view that is built by inflating a fixed horizontal-scroll layout and then
 * given its type, middle layer and style. Inflation finishes before newInstance sets any of these,
 * so the title is already hidden when the style is applied.
 */
package com.bralevo.unified.main.openedcategory.layout5

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.view.GameItemView

class GameItemViewSimple : GameItemView {
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs!!)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs!!,
        defStyle
    )

    companion object {
        fun newInstance(
            ctx: Context?,
            parent: ViewGroup?,
            type: IGameItemView.Type?,
            style: Style?,
            middleLayer: IMiddleLayer?
        ): GameItemViewSimple {
            // The cast holds only when the layout's root element is this class. Passing false uses
            // parent's layout params but leaves the view unattached.
            val itemView =
                LayoutInflater.from(ctx).inflate(
                    R.layout.view_game_item_categroy_section_horizontal_scroll,
                    parent, false
                ) as GameItemViewSimple
            itemView.type = type!!
            itemView.middleLayer = middleLayer!!
            itemView.applyStyle(style)
            return itemView
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This runs at the end of inflation, so every tile made from this layout starts with its
        // title gone.
        title!!.visibility = View.GONE
    }
}
