/*
 * Builds a StateListDrawable from two images and their state sets.
 */
package com.bralevo.unified.utils.extentions

import android.graphics.drawable.StateListDrawable
import android.util.StateSet
import android.view.View

/**
 * A null state array becomes StateSet.WILD_CARD, which matches any state.
 */
suspend fun ImagesHandler.viewStateDrawable(view: View, first: String, second: String, firstState: IntArray?, secondState: IntArray?): StateListDrawable? =
    getStateListDrawable(view.context, first, second, firstState ?: StateSet.WILD_CARD, secondState ?: StateSet.WILD_CARD)
