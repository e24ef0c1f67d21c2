package com.bralevo.unified.footer.behavior

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

/**
 * The scrolling behaviour of a screen's content under an app bar, for content that is followed by
 * the footer (the footer coordinator layout moves the footer in step with it).
 */
class AppBarLayoutWithFooterBehavior : AppBarLayout.ScrollingViewBehavior {
    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
