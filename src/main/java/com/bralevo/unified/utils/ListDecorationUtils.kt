/*
 * Spaces out a RecyclerView's items by attaching a SpaceItemDecoration with the given gap and,
 * unless startOffset is false, padding the list's leading edge by the same gap.
 */
package com.bralevo.unified.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ListDecorationUtils {
    companion object {
        fun addDividers(list: RecyclerView, spaceInPx: Int, orientation: Int = LinearLayoutManager.VERTICAL, startOffset: Boolean = true) {
            if (spaceInPx == 0) {
                return
            }
            list.addItemDecoration(SpaceItemDecoration(spaceInPx, orientation))

            if (startOffset) {
                // Lets items scroll through the padded area instead of being clipped at it; the
                // setPadding calls below also set the other three sides to zero.
                list.clipToPadding = false
                when (orientation) {
                    LinearLayoutManager.HORIZONTAL -> list.setPadding(spaceInPx,0,0,0)
                    LinearLayoutManager.VERTICAL -> list.setPadding(0,spaceInPx,0,0)
                }
            }
        }
    }

    class SpaceItemDecoration(val spaceInPx: Int, val orientation: Int = LinearLayoutManager.VERTICAL) : RecyclerView.ItemDecoration()
}
