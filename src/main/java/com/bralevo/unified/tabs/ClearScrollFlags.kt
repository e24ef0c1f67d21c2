package com.bralevo.unified.tabs

import android.view.View
import com.google.android.material.appbar.AppBarLayout

/**
 * Keeps the view pinned in its app bar: no scroll flags, so it no longer scrolls away with the
 * content.
 */
fun View.clearScrollFlags() {
    val params = layoutParams as? AppBarLayout.LayoutParams ?: return
    params.scrollFlags = 0
    layoutParams = params
}
