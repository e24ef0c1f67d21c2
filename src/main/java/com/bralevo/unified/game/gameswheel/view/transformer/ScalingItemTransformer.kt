package com.bralevo.unified.game.gameswheel.view.transformer

import android.graphics.Rect
import com.bralevo.unified.game.gameswheel.view.WheelView
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Transformer that scale the slots up or down depending on how close it is to the selection point
 */
class ScalingItemTransformer : WheelItemTransformer {

    override fun transform(itemState: WheelView.ItemState, itemBounds: Rect) {
        val maxScale = 1.12f
        // Scale stays 1.12 near selection, bottoms out at 0.90 from about 17.9 away; angle 10
        // gives 1.15 - 0.14 = 1.01.
        val scale = min(maxScale, 1.15f - min(0.25f, abs(0.014f * itemState.angleFromSelection)))
        itemState.bounds.apply {
            val scaledSize = radius * scale
            // Square stays centred on the item; only its half-size changes.
            itemBounds.set(
                (centerX - scaledSize).roundToInt(),
                (centerY - scaledSize).roundToInt(),
                (centerX + scaledSize).roundToInt(),
                (centerY + scaledSize).roundToInt()
            )
        }
    }
}
