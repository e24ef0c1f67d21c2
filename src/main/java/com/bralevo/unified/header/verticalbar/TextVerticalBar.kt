/*
 * Builds a text-labelled tab strip whose look comes from values supplied by subclasses. init()
 * turns the indicator colour, height, gravity and corner radii into a rounded selection indicator.
 * It then adds one tab per tabLayoutStyle entry, each with a TextView holding the localized label
 * and a localized content description. Next it resets each tab view's layout params so the outer
 * tabs get a wider outside margin. A listener switches label colours as the selection changes, and
 * super.init() runs last, after the tabs and the listener exist.
 */
package com.bralevo.unified.header.verticalbar

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyVerticalTabTextStyle
import com.bralevo.unified.utils.extentions.parseColor
import kotlin.jvm.JvmOverloads

abstract class TextVerticalBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseVerticalBar(context, attrs) {

    abstract val indicatorColor: String?
    abstract val indicatorHeight: Int
    abstract val indicatorGravity: Int
    abstract val indicatorCornerRadii: FloatArray
    /**
     * Applied only to the outer side of the first and last tabs. Every other tab edge gets
     * horizontalNormalMargin.
     */
    private val horizontalEdgeMargin = resources.getDimensionPixelOffset(R.dimen.phone_12dp_w)
    private val horizontalNormalMargin = resources.getDimensionPixelOffset(R.dimen.phone_8dp_w)
    open val tabLayoutMode = TabLayout.MODE_AUTO

    /**
     * Lazy, so the abstract indicator properties are read on first use in init() and not while
     * this class is being constructed.
     */
    private val indicatorDrawable by lazy { createLayerDrawableIndicator() }

    private fun createLayerDrawableIndicator(): LayerDrawable {
        // RoundRectShape reads eight outer radii, one x/y pair per corner, so indicatorCornerRadii
        // needs at least eight values.
        val indicatorDrawable = ShapeDrawable(RoundRectShape(indicatorCornerRadii, null, null)).apply {
            // A ShapeDrawable has no size of its own, so the indicator's thickness is set here
            // from indicatorHeight.
            intrinsicHeight = indicatorHeight
        }

        return LayerDrawable(arrayOf(indicatorDrawable))
    }

    override fun init() {
        tabMode = tabLayoutMode
        background = ColorDrawable(parseColor(tabStyle.backgroundColor))
        setSelectedTabIndicatorGravity(indicatorGravity)
        setSelectedTabIndicatorColor(parseColor(indicatorColor))
        setSelectedTabIndicator(indicatorDrawable)
        tabLayoutStyle.forEach {
            val tab = newTab()
            TextView(context).apply {
                text = I18N.get(it.text)
                setTextColor(parseColor(tabStyle.textColor))
                applyVerticalTabTextStyle(tabStyle)
                tab.customView = this
            }
            tab.contentDescription = I18N.get(it.contentDescription)
            addTab(tab)
        }

        (getChildAt(0) as ViewGroup).children.forEachIndexed { index, view ->
            val layoutParams = (view.layoutParams as LinearLayout.LayoutParams).apply {
                // Zero weight stops the tab strip stretching tabs to fill the width, so they keep
                // their content width plus the margins below.
                weight = 0f
                // With three tabs, index 0 gets 12dp at the start and 8dp at the end, index 1 gets
                // 8dp on both sides, and index 2 gets 8dp and 12dp. With a single tab the index 0
                // branch is taken first, so its end margin stays normal.
                when (index) {
                    0 -> {
                        marginStart = horizontalEdgeMargin
                        marginEnd = horizontalNormalMargin
                    }
                    tabLayoutStyle.lastIndex -> {
                        marginStart = horizontalNormalMargin
                        marginEnd = horizontalEdgeMargin
                    }
                    else -> {
                        marginStart = horizontalNormalMargin
                        marginEnd = horizontalNormalMargin
                    }
                }
            }
            view.layoutParams = layoutParams
            requestLayout()
        }

        addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting a tab reapplies the selected colour, so its label matches the selected
            // state again.
            override fun onTabReselected(tab: Tab?) {
                (tab?.customView as? TextView)?.setTextColor(parseColor(tabStyle.labelColorSelected))
            }

            override fun onTabSelected(tab: Tab?) {
                (tab?.customView as? TextView)?.setTextColor(parseColor(tabStyle.labelColorSelected))
            }

            override fun onTabUnselected(tab: Tab?) {
                (tab?.customView as? TextView)?.setTextColor(parseColor(tabStyle.textColor))
            }
        })
        super.init()
    }
}
