package com.bralevo.unified.main.moreapps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * One app of the "more apps" section (view_more_app_section_item): its icon, description and
 * download progress.
 */
class AppItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
