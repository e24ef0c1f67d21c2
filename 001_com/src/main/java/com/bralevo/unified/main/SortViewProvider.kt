package com.bralevo.unified.main

import android.view.View
import com.bralevo.unified.main.sorting.SortingPanel

/**
 * Reads sortView on every call rather than once at construction; may return null.
 */
class SortViewProvider(private val sortingPanel: SortingPanel) : (() -> View?) {
   override fun invoke(): View? {
       return sortingPanel.sortView
   }
}
