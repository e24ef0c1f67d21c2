/*
 * The default tile, which adds no behaviour to BaseGameItemView. Its newInstance picks a layout by
 * whether the style hides the title, then sets the type, middle layer, columns, section and style
 * that BaseGameItemView reads.
 */
package com.bralevo.unified.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView

/**
 * The default game tile.
 */
open class GameItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseGameItemView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * The tile without title when the style hides it, else the template with title.
         */
        fun newInstance(
            ctx: Context,
            parent: ViewGroup,
            type: IGameItemView.Type,
            style: Style?,
            middleLayer: IMiddleLayer,
            columns: Float = 1f,
            sectionId: String = ""
        ): BaseGameItemView {
            // The no-title layout is inflated against parent for its layout params but not
            // attached. The cast requires that layout's root to be a GameItemView.
            val view = if (style?.isHideGameTitle == true) {
                LayoutInflater.from(ctx).inflate(R.layout.view_game_item_default_no_title, parent, false) as GameItemView
            } else {
                // Otherwise an empty tile is built in code with full-width layout params, and the
                // title template is inflated into it.
                GameItemView(ctx).also {
                    it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    LayoutInflater.from(ctx).inflate(R.layout.view_game_item_template, it, true)
                }
            }
            // These fields are set before any update, because bind and getIconByType read type and
            // middleLayer.
            view.type = type
            view.middleLayer = middleLayer
            view.columns = columns
            view.sectionId = sectionId
            view.applyStyle(style)
            return view
        }
    }
}
