/*
 * Builds a scrollable icon-and-text tab bar with one tab per menu item and a thin selected-tab
 * indicator. Its background draws an unselected-indicator strip along the bottom edge. The
 * constructor sets colours and the indicator, then adds each tab with localised text and a bitmap.
 * It ends by calling init(), so the base class's selection and navigation start only once all tabs
 * exist. On each selection change, ImageHandlerContainer redraws that tab's bitmap for its menu
 * item, and onMeasure widens the tabs so they share the screen width.
 */
package com.bralevo.unified.header.verticalbar

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.ImageHandlerContainer
import com.bralevo.unified.utils.extentions.applyVerticalTabTextStyle
import com.bralevo.unified.utils.extentions.onMeasured
import com.bralevo.unified.utils.extentions.parseColor

class TabVerticalBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
	: BaseVerticalBar(context, attrs) {
	
	/**
	 * Used for both the selected indicator's height and the bottom strip's height, so the two line
	 * up.
	 */
	private val indicatorHeight = resources.getDimensionPixelOffset(R.dimen.phone_3dp_h)
	
	init {
		this.tabMode = MODE_SCROLLABLE
		
		this.setTabTextColors(parseColor(tabStyle.textColor), parseColor(tabStyle.labelColorSelected))
		
		val indicator = ShapeDrawable()
		indicator.intrinsicHeight = this.indicatorHeight
		setSelectedTabIndicator(indicator)
		setSelectedTabIndicatorColor(parseColor(tabStyle.selectedTabIndicatorColor))
		
		
		// The strip's inset depends on measuredHeight, so the background is built in this measured
		// callback.
		onMeasured {
			val backgroundTabColor = ColorDrawable(parseColor(tabStyle.backgroundColor))
			val unselectedIndicatorColor = ColorDrawable(parseColor(tabStyle.unselectedTabIndicatorColor))
			// Layer 1 is pushed down by measuredHeight minus indicatorHeight, leaving only a
			// bottom strip; a 150 px bar with a 9 px indicator gives a 141 px top inset.
			this.background = LayerDrawable(arrayOf<Drawable>(backgroundTabColor, unselectedIndicatorColor)).apply {
				this.setLayerInset(
						1, 0, this@TabVerticalBar.measuredHeight - this@TabVerticalBar.indicatorHeight,
						0, 0
				)
			}
		}
		
		// The !! throws if the image handler instance does not exist yet when this view is built.
		val icHandler = ImageHandlerContainer.instance!!
		
		tabLayoutStyle.forEachIndexed { _, style ->
			val tab = this.newTab()
			tab.text = I18N.get(style.text)
			tab.contentDescription = I18N.get(style.contentDescription)
			tab.applyVerticalTabTextStyle(tabStyle)
			icHandler.setTabBitmap(tab, style, tabStyle)
			
			this.addOnTabSelectedListener(object : OnTabSelectedListener {
				override fun onTabSelected(tab: Tab?) {
					icHandler.setTabBitmap(tab, getCurrentMenuItemStyle(tab), tabStyle)
				}
				
				override fun onTabUnselected(tab: Tab?) {
					icHandler.setTabBitmap(tab, getCurrentMenuItemStyle(tab), tabStyle)
				}
				
				override fun onTabReselected(tab: Tab?) {
					icHandler.setTabBitmap(tab, getCurrentMenuItemStyle(tab), tabStyle)
				}
			})
			this.addTab(tab)
		}
		
		this.init()
	}
	
	/**
	 * A null tab maps to position 0, the first menu item.
	 */
	fun getCurrentMenuItemStyle(tab: Tab?): MenuItemWrapperStyle {
		return tabLayoutStyle[tab?.position ?: 0]
	}
	
	// Spreads the tabs evenly across the screen width
	public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// Child 0 of a TabLayout is its internal strip that holds the tab views.
		val slidingTabStrip = this.getChildAt(0) as ViewGroup
		val tabCount = slidingTabStrip.childCount
		if (tabCount == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec)
			return
		}
		val screenWidth = this.context.resources.displayMetrics.widthPixels
		// Integer division drops the remainder: 1080 px over 7 tabs gives 154 px each, 2 px short.
		// The screen width is used, not widthMeasureSpec.
		val outWidth = screenWidth / tabCount
		for (i in 0 until tabCount) {
			val tabView = slidingTabStrip.getChildAt(i)
			tabView.minimumWidth = outWidth
		}
		// minimumWidth is set before super.onMeasure so that the tab views are measured with it.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
	}
}
