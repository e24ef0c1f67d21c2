/*
 * Keeps screen readers on the topmost fragment by changing importantForAccessibility on fragment
 * views as fragments attach and detach. As a FragmentManager lifecycle callback, it reads each
 * fragment's preferred hidden and visible values from AccessibilityFragment.
 */
package com.bralevo.unified.commons.accessibility

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentAccessibilityDelegate : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentAttached(
        fm: FragmentManager,
        f: Fragment,
        context: Context
    ) {
        // Fragments carrying Glide's manager tag are skipped, so adding one changes no other
        // fragment's accessibility.
        if (f.tag == GLIDE_FRAGMENT_TAG) {
            return
        }

        // Hides the last AccessibilityFragment in the manager other than the one being attached.
        // Only views that already exist are changed; a null view is skipped.
        fm.fragments.filterIsInstance<AccessibilityFragment>().lastOrNull { it !== f }?.let { fragment ->
            (fragment as Fragment).view?.importantForAccessibility =
                fragment.getInvisibleViewAccessibility()
        }

        (f as? AccessibilityFragment)?.let { fragment ->
            f.view?.importantForAccessibility = fragment.getVisibleViewAccessibility()
        }

    }

    /**
     * On detach, the last AccessibilityFragment still listed by the manager gets its visible value
     * back; a fragment without a view is left as it is.
     */
    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
        fm.fragments.filterIsInstance<AccessibilityFragment>().lastOrNull()?.let { fragment ->
            (fragment as Fragment).view?.importantForAccessibility =
                fragment.getVisibleViewAccessibility()
        }

    }

    companion object {
        const val GLIDE_FRAGMENT_TAG = "com.bumptech.glide.manager"
    }
}
