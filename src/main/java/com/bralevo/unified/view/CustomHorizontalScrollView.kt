/*
 * Forwards each scroll-position change of this horizontal scroll view to an optional listener,
 * after the base class has handled it.
 */
package com.bralevo.unified.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class CustomHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    var onCustomScrollChangeListener: OnCustomScrollChangeListener? = null


    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // The listener gets this view plus new and old offsets; nothing is sent while it is null.
        onCustomScrollChangeListener?.onScrollChange(this, l, t, oldl, oldt)
    }
}
