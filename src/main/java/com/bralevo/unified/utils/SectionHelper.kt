/*
 * Sets whether a view inside an AppBarLayout scrolls away with content or stays pinned, based on
 * the Section's isSticky flag. Views whose layout params are not AppBarLayout params are left
 * untouched. The edited params are reassigned so the layout picks up the new flags.
 */
package com.bralevo.unified.utils

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.bralevo.middle.model.config.lobby.Section

object SectionHelper {
    fun applyStickyBehaviour(view: View, section: Section) {
        getAppBarLayoutParams(view)?.also {
            view.layoutParams = setupLayoutParams(it, section.isSticky)
        }
    }

    fun getAppBarLayoutParams(view: View): AppBarLayout.LayoutParams? {
        val params = view.layoutParams
        return (params as? AppBarLayout.LayoutParams)
    }

    fun setupLayoutParams(params: AppBarLayout.LayoutParams, isSticky: Boolean): AppBarLayout.LayoutParams {
        if (isSticky) {
            // Zero scroll flags keep the view fixed while the content below it scrolls.
            params.scrollFlags = 0
        } else {
            // Non-sticky views scroll off, come back as soon as the user scrolls up, and snap
            // fully open or closed.
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        }

        return params
    }

    class ParentTypeException : Exception("Parent class doesn't extend AppBarLayout")
}
