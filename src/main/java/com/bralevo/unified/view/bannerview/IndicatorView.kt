/*
 * Draws a row of indicator dots for a banner pager. The dot layout comes from the IndicatorView
 * styleable attributes. setBannersCount rebuilds one dot per banner with the current style, and
 * setSelected marks one dot and refreshes the accessibility text. setStyle only affects dots
 * created by a later setBannersCount call.
 */
package com.bralevo.unified.view.bannerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.extentions.applyIndicatorCircleStyle
import com.bralevo.unified.utils.removeAccessibilityActionClick
import com.bralevo.unified.utils.updateStateDescription

class IndicatorView : LinearLayout {

    @LayoutRes
    private var indicatorDotLayout = 0

    @LayoutRes
    private var defaultIndicatorDotLayout = R.layout.banner_indocator_dot

    private lateinit var inflater: LayoutInflater

    private var style: Style? = null

    constructor(context: Context) : super(context) {
        init(null, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, null)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int?) {
        inflater = LayoutInflater.from(context)
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.IndicatorView,
            defStyle ?: 0, 0
        )
        // Index 0 is the first attribute of the IndicatorView styleable. When it is absent, the
        // default dot layout is used.
        indicatorDotLayout = a.getResourceId(
            0,
            defaultIndicatorDotLayout
        )
        a.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        orientation = HORIZONTAL
    }

    fun setStyle(style: Style?) {
        this.style = style
    }

    fun setBannersCount(bannersCount: Int) {
        // Existing dots are removed first, so a count of zero leaves the row empty.
        removeAllViews()
        for (i in 0 until bannersCount) {
            val iView = inflater.inflate(indicatorDotLayout, this, false) as BannerIndicatorDotView
            this.style?.let {
                iView.applyIndicatorCircleStyle(it)
            }
            addView(iView)
        }
    }

    fun setSelected(position: Int) {
        for (i in 0 until childCount) {
            val indicator = getChildAt(i)
            indicator.isSelected = i == position
        }
        // Position is zero-based, so selecting position 1 of 4 dots formats the text with 2 and 4.
        // An out-of-range position selects no dot but is still announced.
        contentDescription = String.format(I18N.get("BANNER_INDICATOR_DESCRIPTION"), position + 1, childCount)

        updateStateDescription(String.format(I18N.get("BANNER_INDICATOR_DESCRIPTION"), position + 1, childCount))
        removeAccessibilityActionClick()
    }
}
