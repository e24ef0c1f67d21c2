/*
 * Restricts the views added directly to a tab layout to TabItem instances. Each addView overload
 * drops any other view silently and passes accepted items to the parent's three-argument overload.
 */
package com.bralevo.unified.view.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.tabs.TabItem
import com.google.android.material.tabs.TabLayout

open class SafeTabLayout : TabLayout {

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    /**
     * Only TabItem children are accepted; any other view added directly is ignored.
     */
    override fun addView(child: View?) {
        if (child is TabItem) {
            // This overload has no size parameters, so width and height resolve to this layout's
            // own current size.
            super.addView(child, width, height)
        }
    }

    override fun addView(child: View?, width: Int) {
        if (child is TabItem) {
            // Only height comes from this layout's own current height; width is the passed
            // argument.
            super.addView(child, width, height)
        }
    }

    override fun addView(child: View?, width: Int, height: Int) {
        if (child is TabItem) {
            super.addView(child, width, height)
        }
    }

}
