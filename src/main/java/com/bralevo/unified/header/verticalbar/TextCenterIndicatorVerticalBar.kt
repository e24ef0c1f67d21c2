/*
 * Supplies TextVerticalBar's indicator settings for a variant whose indicator is centred and
 * filled with the style's selected-tab background colour. It leaves the layout mode and tab
 * gravity as inherited and calls init() straight away.
 */
package com.bralevo.unified.header.verticalbar

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.createCornerRadii

class TextCenterIndicatorVerticalBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
	: TextVerticalBar(context, attrs) {
	
	override val indicatorColor = tabStyle.backgroundSelectedTab
	override val indicatorCornerRadii = createCornerRadii(true, true, true, true,
			resources.getDimension(R.dimen.phone_14dp_h)
	)
	override val indicatorHeight = resources.getDimensionPixelOffset(R.dimen.phone_28dp_h)
	override val indicatorGravity = TabLayout.INDICATOR_GRAVITY_CENTER
	
	init {
		this.init()
	}
}
