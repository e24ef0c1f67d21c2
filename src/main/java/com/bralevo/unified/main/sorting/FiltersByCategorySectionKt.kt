@file:JvmName("FiltersByCategorySectionKt")

package com.bralevo.unified.main.sorting

import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.model.config.lobby.ContentRule
import com.bralevo.middle.model.config.lobby.style.Style

fun RecyclerView.scrollToTopWithStickySection() {
    scrollToPosition(0)
    // Nudges the list by 1 px after 100 ms, so a real scroll follows the jump.
    postDelayed({ scrollBy(0, 1) }, 100)
}

/**
 * The button style of one category filter: this shared button style with the rule's own images
 * (normal and selected) where the rule gives them.
 */
fun Style.mergeWith(rule: ContentRule): Style = Style(this).also {
    if (rule.image.isNotEmpty()) it.buttonImage = rule.image
    if (rule.imageSelected.isNotEmpty()) it.buttonImageSelected = rule.imageSelected
}
