@file:JvmName("FiltersByCategorySectionKt")

package com.bralevo.unified.main.sorting

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.scrollToTopWithStickySection() {
    scrollToPosition(0)
    // Nudges the list by 1 px after 100 ms, so a real scroll follows the jump.
    postDelayed({ scrollBy(0, 1) }, 100)
}
