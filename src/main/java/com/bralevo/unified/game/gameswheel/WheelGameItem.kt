/*
 * Describes one wheel game; icon sits outside the constructor, so equality ignores it.
 */
package com.bralevo.unified.game.gameswheel

import android.graphics.drawable.BitmapDrawable
import android.net.Uri

data class WheelGameItem(val gameId: String, val gameName: String, val iconUri: Uri) {
    var icon: BitmapDrawable? = null
}
