package com.bralevo.unified.main

import com.bralevo.middle.model.Category

/**
 * Told when a category tile or header is tapped.
 */
interface OnCategoryClickListener {
    fun onCategoryClicked(category: Category)
}
