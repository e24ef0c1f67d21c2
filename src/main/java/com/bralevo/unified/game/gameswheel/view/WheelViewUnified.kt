package com.bralevo.unified.game.gameswheel.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import com.bralevo.unified.game.gameswheel.WheelGameItem

/**
 * The lobby's games wheel: one item per game, drawn with the game's icon once it has loaded (a
 * plain disc until then).
 */
class WheelViewUnified @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WheelView(context, attrs, defStyleAttr) {

    var games: List<WheelGameItem> = emptyList()
        private set

    fun setGames(items: List<WheelGameItem>, keepRotation: Boolean = false) {
        games = items
        setItems(items.map { it.icon ?: placeholder() }, keepRotation)
    }

    /** Redraws the wheel after a game's icon has loaded, turned and selected as the player left it. */
    fun onIconLoaded() {
        setGames(games, keepRotation = true)
    }

    private fun placeholder(): Drawable = ShapeDrawable(OvalShape()).apply { paint.color = Color.DKGRAY }
}
