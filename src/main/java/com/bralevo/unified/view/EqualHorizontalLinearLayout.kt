/*
 * Lays out the visible children in a row and gives each the same width: the widest child's natural
 * width if it fits an equal share, otherwise an equal share of the space inside the padding.
 * onMeasure first measures loosely through initList, then remeasures each child at that width and
 * sizes itself.
 */
package com.bralevo.unified.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children

class EqualHorizontalLinearLayout : LinearLayout {

    /**
     * Visible children sorted by ascending measured width, so last() is the widest; initList must
     * run before the width helpers read it.
     */
    lateinit var allViews: List<View>

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Adds each child's measured width and its start and end margins, then this layout's padding;
     * with no visible children only the padding remains.
     */
    private fun getAllChildMeasureWidth(): Int {
        var allWidth = 0
        allViews.forEach {
            allWidth += it.measuredWidth + ((it.layoutParams as? MarginLayoutParams)
                ?.marginEnd ?: 0) + ((it.layoutParams as? MarginLayoutParams)
                ?.marginStart ?: 0)
        }
        allWidth += this.paddingEnd
        allWidth += this.paddingStart
        return allWidth
    }

    fun calculateChildWidth(child: View, widthMeasureSpec: Int): Int {
        // A child no wider than its minimum width gets the minimum width.
        if (child.measuredWidth <= child.minimumWidth) return child.minimumWidth
        val parentViewMeasuredWidth = getParentMeasuredWidth(widthMeasureSpec)
        // E.g. parent 300 with three children: a widest of 80 fits the share of 100, so all get
        // 80; a widest of 150 does not, so each gets 300/3 minus its start margin, which is 90
        // with a margin of 10.
        var calculatedWidth =
            if (allViews.last().measuredWidth <= parentViewMeasuredWidth / allViews.size)
                allViews.last().measuredWidth
            else
                (parentViewMeasuredWidth - paddingStart - paddingEnd) / allViews.size - ((child.layoutParams as? MarginLayoutParams)
                    ?.marginStart ?: 0)
        if (calculatedWidth < child.minimumWidth) calculatedWidth = child.minimumWidth
        return calculatedWidth
    }

    fun getFromMeasureSpeckHeight(heightMeasureSpec: Int): Int {
        // An exact non-zero height is used as is; otherwise the tallest measured child, or the
        // largest minimum height if all measure zero, plus vertical padding.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getSize(
                heightMeasureSpec
            ) != 0
        ) return MeasureSpec.getSize(heightMeasureSpec)
        var heightMax = 0
        this.children.forEach {
            if (it.measuredHeight > heightMax) heightMax = it.measuredHeight
        }
        if (heightMax != 0) {
            heightMax += this.paddingTop
            heightMax += this.paddingBottom
        } else {
            this.children.forEach {
                if (it.minimumHeight > heightMax) heightMax = it.minimumHeight
            }
            heightMax += this.paddingTop
            heightMax += this.paddingBottom
        }
        return heightMax
    }

    fun getParentMeasuredWidth(widthMeasureSpec: Int): Int {
        // An UNSPECIFIED spec carries no usable size, so the parent's measured width is used, and
        // the parent must be a View.
        val parentMeasuredWidth =
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED)
                MeasureSpec.getSize(widthMeasureSpec)
            else
                (this.parent as View).measuredWidth
        return parentMeasuredWidth
    }

    fun initList(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        this.children.filter { it.visibility == VISIBLE }.toList().forEach {
            // AT_MOST the parent width lets each child report its natural width, and the sort
            // below depends on it.
            measureChild(
                it,
                MeasureSpec.makeMeasureSpec(
                    getParentMeasuredWidth(widthMeasureSpec),
                    MeasureSpec.AT_MOST
                ),
                heightMeasureSpec
            )
        }
        allViews =
            this.children.filter { it.visibility == VISIBLE }.toList().sortedBy { it.measuredWidth }
                .toMutableList()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        initList(widthMeasureSpec, heightMeasureSpec)
        // With zero width available, children keep their sizes from the first pass.
        if (getParentMeasuredWidth(widthMeasureSpec) != 0) {
            // Each child is forced to its computed width; its height spec stays UNSPECIFIED or is
            // capped at the given size.
            this.children.filter { it.visibility == VISIBLE }.toList().forEach { view ->
                view.measure(
                    MeasureSpec.makeMeasureSpec(
                        calculateChildWidth(view, widthMeasureSpec),
                        MeasureSpec.EXACTLY
                    ),
                    if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)
                        heightMeasureSpec
                    else MeasureSpec.makeMeasureSpec(
                        MeasureSpec.getSize(heightMeasureSpec),
                        MeasureSpec.AT_MOST
                    )
                )
            }
        }
        // Width is the exact spec size, otherwise the sum of the final child widths.
        setMeasuredDimension(
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) MeasureSpec.getSize(
                widthMeasureSpec
            ) else getAllChildMeasureWidth(), getFromMeasureSpeckHeight(heightMeasureSpec)
        )
    }
}
