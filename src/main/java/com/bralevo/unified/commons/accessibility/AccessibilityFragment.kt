/*
 * Gives fragments default importantForAccessibility values: a hidden fragment hides its whole
 * subtree, and a visible one goes back to automatic.
 */
package com.bralevo.unified.commons.accessibility

import android.view.View

interface AccessibilityFragment {
    @Suppress("DEPRECATION")
    fun getInvisibleViewAccessibility(): Int {
        return View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    @Suppress("DEPRECATION")
    fun getVisibleViewAccessibility(): Int {
        return View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
    }
}
