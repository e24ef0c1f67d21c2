/*
 * Supplies TextVerticalBar's indicator settings for a scrollable variant. Its indicator sits at
 * the bottom in the style's selected-indicator colour, and one dimension resource gives both the
 * indicator's height and its corner radius.
 */
package com.bralevo.unified.header.verticalbar

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.createCornerRadii

class TextBottomIndicatorVerticalBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
	: TextVerticalBar(context, attrs) {
	
	override val indicatorGravity = TabLayout.INDICATOR_GRAVITY_BOTTOM
	override val tabLayoutMode = TabLayout.MODE_SCROLLABLE
	override val indicatorColor = tabStyle.selectedTabIndicatorColor
	override val indicatorCornerRadii = createCornerRadii(true, true, false, false,
			resources.getDimension(R.dimen.phone_3dp_h)
	)
	override val indicatorHeight = resources.getDimensionPixelOffset(R.dimen.phone_3dp_h)
	
	init {
		this.tabGravity = TabLayout.GRAVITY_START
		// Tab gravity is set before init(). The overriding properties above are initialised
		// earlier in this class's construction, so they hold their values by then.
		this.init()
	}
}
