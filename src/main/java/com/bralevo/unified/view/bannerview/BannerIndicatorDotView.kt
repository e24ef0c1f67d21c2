/*
 * Shows one banner indicator dot whose background follows its selected state, using baseDrawable
 * and selectedDrawable when both are set, otherwise the built-in dot drawables.
 */
package com.bralevo.unified.view.bannerview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import com.bralevo.unified.R

class BannerIndicatorDotView : ImageView {
    var baseDrawable: Drawable? = null
    var selectedDrawable: Drawable? = null

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    override fun setSelected(value: Boolean) {
        super.setSelected(value)
        // Custom drawables are used only as a pair; if either is null, the resource drawables
        // serve both states.
        if (baseDrawable == null || selectedDrawable == null) {
            val resource: Int = if (value) R.drawable.background_dot_selected else R.drawable.background_dot
            setBackgroundResource(resource)
        } else {
            if (value) {
                background = selectedDrawable
            } else {
                background = baseDrawable
            }
        }
    }

}
