package com.bralevo.unified.game.gameswheel.view.transformer

import android.graphics.Rect
import com.bralevo.unified.game.gameswheel.view.WheelView

/**
 * Turns an item's place on the wheel into the rectangle its icon is drawn in.
 */
interface WheelItemTransformer {
    fun transform(itemState: WheelView.ItemState, itemBounds: Rect)
}
