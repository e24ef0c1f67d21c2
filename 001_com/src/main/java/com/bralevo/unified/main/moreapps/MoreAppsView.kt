package com.bralevo.unified.main.moreapps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The main screen's "more apps" section (view_more_apps_section): a title over pages of apps.
 */
class MoreAppsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
