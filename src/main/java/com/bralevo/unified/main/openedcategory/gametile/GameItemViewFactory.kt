/*
 * Creates game tile views that are both an Android View and an IGameItemView. Callers fetch the
 * single Provider through Provider.get(), ask it for a factory, and then call createGameItemView.
 */
package com.bralevo.unified.main.openedcategory.gametile

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.view.BaseGameItemView
import com.bralevo.unified.view.GameItemView

interface GameItemViewFactory {
    fun <V> createGameItemView(
            context: Context,
            parent: ViewGroup,
            middleLayer: IMiddleLayer,
            type: IGameItemView.Type,
            style: Style,
            columns: Float,
            sectionId: String
    ): V where V : View, V : IGameItemView

    class Provider {
        companion object {
            private val instance = Provider()
            fun get(): Provider = instance
        }

        /**
         * The gameTileType argument is not read, and every call returns a new
         * DefaultGameItemViewFactory.
         */
        fun getFactory(gameTileType: GameTileType): GameItemViewFactory = DefaultGameItemViewFactory()
    }

    class DefaultGameItemViewFactory : GameItemViewFactory {
        /**
         * A positive column count, such as 2.5f, selects the GameItemView.newInstance overload
         * that also takes columns and sectionId. Zero or a negative count uses the shorter
         * overload and drops those two arguments.
         */
        override fun <V> createGameItemView(context: Context, parent: ViewGroup, middleLayer: IMiddleLayer, type: IGameItemView.Type, style: Style, columns: Float, sectionId: String): V
                where V : View, V : IGameItemView = (
                if (columns > 0)
                    GameItemView.newInstance(context, parent, type, style, middleLayer, columns, sectionId)
                else
                    GameItemView.newInstance(context, parent, type, style, middleLayer) as BaseGameItemView
                ) as V
    }
}
