/*
 * Lets a fragment opt out of being hidden: both states return automatic importance, so the
 * delegate never hides its views.
 */
package com.bralevo.unified.commons.accessibility

import android.view.View

@Suppress("DEPRECATION")
interface FullAccessibilityFragment : AccessibilityFragment {

    override fun getInvisibleViewAccessibility() = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO

    override fun getVisibleViewAccessibility() = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
}
