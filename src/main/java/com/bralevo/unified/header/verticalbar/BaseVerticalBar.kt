/*
 * Reads the vertical tab bar style from the application's middle layer and turns tab selections
 * into navigation calls. At construction it copies the ordered menu items and the style.
 * Subclasses add one tab per item and then call init(). init() selects the tab whose item id
 * matches an attached fragment's tag and then installs a listener. That listener records the last
 * unselected position, so each new selection can be reported to a TabSelectionNavigator context as
 * a move right or left.
 */
package com.bralevo.unified.header.verticalbar

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.navigation.TabSelectionNavigator

abstract class BaseVerticalBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {
	
	companion object {
		const val FIRST_ITEM_INDEX: Int = 0
		const val INVALID_ITEM_INDEX: Int = -1
	}
	
	/**
	 * Construction fails with a ClassCastException unless the application object is a
	 * LobbyApplication.
	 */
	val middleLayer: MiddleLayer =
		(context.applicationContext as LobbyApplication).middleLayer
	
	/**
	 * The !! throws during construction when the menu config has no vertical tab bar style; tab
	 * positions index straight into this list.
	 */
	val tabLayoutStyle: List<MenuItemWrapperStyle> =
		middleLayer.repository.menuConfig.verticalTabBarMenuStyle!!.menuContent.orderedContent
	
	/** The tabs' colours: the vertical bar's own style (nothing gives it a parent style). */
	val tabStyle: Style =
		middleLayer.repository.menuConfig.verticalTabBarMenuStyle!!
	
	private val flipAnimationEnabled = middleLayer.repository.menuConfig.verticalTabBarMenuStyle!!.flipAnimationEnabled
	
	// Index of the first menu item whose id matches the tag of an attached fragment
	private val currentTabPosition: Int
		get() {
			var position = 0
			tabLayoutStyle.forEach {
				if ((context as FragmentActivity)
					.supportFragmentManager.fragments.any { fragment ->
						fragment.tag == it.id
					}
				) {
					return position
				}
				++position
			}
			return INVALID_ITEM_INDEX
		}
	
	/**
	 * Stays INVALID_ITEM_INDEX until some tab is first unselected.
	 */
	var lastSelectedTabPosition: Int = INVALID_ITEM_INDEX
	
	open fun init() {
		this.setInlineLabel(true)
		
		// getTabAt returns null for INVALID_ITEM_INDEX, so nothing is selected when no fragment
		// matches. The listener is added afterwards, so this selection sends no navigation call.
		this.getTabAt(this.currentTabPosition)?.select()
		
		this.addOnTabSelectedListener(object : OnTabSelectedListener {
			override fun onTabSelected(tab: Tab?) {
				tab ?: return
				
				when (val context = this@BaseVerticalBar.context) {
					is TabSelectionNavigator -> {
						val item = tabLayoutStyle[tab.position]
						// TabLayout dispatches unselect before select, so this holds the previous
						// tab here. Moving from 1 to 3 calls onRightTabSelected and from 3 to 1
						// calls onLeftTabSelected. While it is still INVALID_ITEM_INDEX, every
						// position counts as right; a context that is not a TabSelectionNavigator
						// gets no call.
						if (tab.position > lastSelectedTabPosition) {
							context.onRightTabSelected(item, flipAnimationEnabled)
						} else {
							context.onLeftTabSelected(item, flipAnimationEnabled)
						}
					}
				}
			}
			
			override fun onTabUnselected(tab: Tab?) {
				lastSelectedTabPosition = tab?.position ?: INVALID_ITEM_INDEX
			}
			
			override fun onTabReselected(tab: Tab?) {
			}
		})
	}
}
