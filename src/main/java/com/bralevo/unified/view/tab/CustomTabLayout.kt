/*
 * Extends the tab strip with an optional horizontal divider painted along its bottom edge.
 * applyStyle should run first: it creates the paint only when the divider style has a background
 * color, and it always sets the indicator height. onLayout adds up the widths of the tabs' custom
 * views and stores the larger of that sum and the visible window frame's right edge, which draw
 * uses as the line's length. onMeasure adds the divider height to the requested height.
 */
package com.bralevo.unified.view.tab

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R

class CustomTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SafeTabLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DIVIDER_STYLE = "view:divider"
    }

    private var dividerPaint: Paint? = null
    private var dividerHeight: Int = 0
    private var dividerTotalWidth: Int = 0
    private var indicatorHeight: Int = 0

    fun applyStyle(style: Style) {
        val dividerStyle = style.getContentStyle(DIVIDER_STYLE)
        if (dividerStyle != null && !TextUtils.isEmpty(dividerStyle.backgroundColor)) {
            dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            dividerPaint!!.color = Color.parseColor(dividerStyle.backgroundColor)
            // This height is also the extra space onMeasure reserves; it stays 0 when no divider
            // color is styled.
            dividerHeight = context.resources.getDimensionPixelOffset(R.dimen.main_screen_category_divider_height)
            dividerPaint!!.strokeWidth = dividerHeight.toFloat()
        }
        indicatorHeight = context.resources.getDimensionPixelOffset(R.dimen.main_screen_category_indicator_with_divider_height)
        setSelectedTabIndicatorHeight(indicatorHeight)
    }

    fun calculateTotalDividerWidth(tabsWidth: Int) {
        // Requires the view's context to be an Activity; any other context makes this cast throw.
        val decorView = (context as Activity).window.decorView
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        dividerTotalWidth = Math.max(tabsWidth, rect.right)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        dividerPaint?.let {
            // Centres the stroke in the bottom dividerHeight pixels; for example, height 100 and
            // dividerHeight 4 give y = 98, so the line covers 96 to 100.
            val y = (height - (dividerHeight / 2)).toFloat()
            canvas.drawLine(0.toFloat(), y, dividerTotalWidth.toFloat(), y, it)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (tabCount > 0) {
            var totalTabsWidth = 0
            for (i in 0 until tabCount) {
                val tab = getTabAt(i)
                // Tabs without a custom view add nothing to the total.
                tab?.customView?.let { view ->
                    totalTabsWidth += view.measuredWidth
                }
            }
            calculateTotalDividerWidth(totalTabsWidth)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is forced to EXACTLY the given size plus dividerHeight, whatever mode the
        // parent asked for.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + dividerHeight,
            MeasureSpec.EXACTLY
        ))
    }
}
