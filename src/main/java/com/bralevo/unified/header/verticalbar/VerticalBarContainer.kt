/*
 * Vertical LinearLayout that holds one tab bar followed by a 1dp divider. The bar type is chosen
 * from the configured vertical menu mode. When there is no style, or the style has fewer than two
 * content entries, the container is gone. As a RectangleContainer it returns item offsets, and on
 * attach it sets AppBarLayout scroll flags from the sticky setting. The selected tab position is
 * saved in a Bundle that also wraps the superclass state.
 */
package com.bralevo.unified.header.verticalbar

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.appbar.AppBarLayout
import com.bralevo.middle.model.menu.MenuStyle
import com.bralevo.middle.model.menu.VerticalMenuMode
import com.bralevo.middle.model.menu.menuMode
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.R
import com.bralevo.unified.utils.RectangleContainer
import com.bralevo.unified.utils.extentions.parseColor
import kotlin.jvm.JvmOverloads

class VerticalBarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), RectangleContainer {

    private val middleLayer = (context.applicationContext as LobbyApplication).middleLayer
    private val verticalTabBarMenuStyle: MenuStyle? = middleLayer.repository.menuConfig.verticalTabBarMenuStyle
    /**
     * With no vertical menu style the bar is treated as sticky.
     */
    private val isSticky = verticalTabBarMenuStyle?.isSticky ?: true

    private var menuView: BaseVerticalBar? = null

    init {
        orientation = VERTICAL
        if (verticalTabBarMenuStyle != null && verticalTabBarMenuStyle.menuContent.orderedContent.size > 1) {
            val mode = middleLayer.repository.menuConfig.verticalTabBarMenuStyle?.menuMode?.let {
                it.menuMode()
            }
            // An unrecognised or missing mode adds no bar and keeps the container visible, showing
            // only the divider.
            if (mode != null) {
                val bar = when (mode) {
                    VerticalMenuMode.TEXT_MENU -> {
                        TextBottomIndicatorVerticalBar(context)
                    }
                    VerticalMenuMode.TAB_MENU -> {
                        TabVerticalBar(context)
                    }
                    VerticalMenuMode.BUTTON_MENU -> {
                        TextCenterIndicatorVerticalBar(context)
                    }
                }
                menuView = bar
                this.addView(bar)
            }
        } else {
            visibility = View.GONE
        }
        // Added in both branches, so even the hidden container holds the divider.
        addView(View(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.phone_1dp_h)
            )
            setBackgroundColor(parseColor(verticalTabBarMenuStyle?.dividerBackgroundColor))
        })
    }

    /**
     * Setting a 1px top padding is a side effect of every call. Example with columnSpace 8 and
     * rowSpace 16: the result is Rect(-8, -17, -8, 16). When autoscroll is off and position is 0,
     * top is -1 instead.
     */
    override fun getOutRect(columnSpace: Int, rowSpace: Int, position: Int): Rect {
        setPadding(0, INVISIBLE_PADDING_TOP, 0, 0)
        val top =
            if (middleLayer.gamesRepository.isAutoscrollCategoryEnabled || position != TOP_ITEM) -rowSpace - 1 else INVALID_ITEM
        val leftRight = -columnSpace
        return Rect(leftRight, top, leftRight, rowSpace)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (layoutParams as? AppBarLayout.LayoutParams)?.run {
            // Sticky gives no flags, so the bar stays pinned. Otherwise it scrolls away and comes
            // back as soon as the user scrolls in the other direction.
            scrollFlags = if (isSticky) 0 else AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            menuView?.run {
                // Falls back to -1 when the bundle has no saved position.
                lastSelectedTabPosition =
                    state.getInt(LAST_SELECTED_TAB_POSITION, INVALID_ITEM)
            }
            // Unwraps the superclass state stored under CONTAINER_STATE by onSaveInstanceState.
            // The two keys must stay in step.
            super.onRestoreInstanceState(state.getParcelable(CONTAINER_STATE))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val state = Bundle()
        menuView?.run {
            state.putInt(LAST_SELECTED_TAB_POSITION, lastSelectedTabPosition)
        }
        // The superclass state is nested, not returned directly, so the restore code above expects
        // a Bundle.
        state.putParcelable(CONTAINER_STATE, super.onSaveInstanceState())
        return state
    }

    companion object {
        const val CONTAINER_STATE = "CONTAINER_STATE"
        const val LAST_SELECTED_TAB_POSITION = "LAST_SELECTED_TAB_POSITION"
        const val INVISIBLE_PADDING_TOP = 1
        const val INVALID_ITEM = -1
        const val TOP_ITEM = 0
    }
}
