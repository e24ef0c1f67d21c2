package com.bralevo.unified.main.categories.gameicons

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The tile of one category with the icons of its first games (view_category_item_type2*).
 */
class CategoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
