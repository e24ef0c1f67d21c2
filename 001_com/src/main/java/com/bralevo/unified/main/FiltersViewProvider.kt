package com.bralevo.unified.main

import android.view.View
import com.bralevo.unified.main.sorting.SortingPanel

/**
 * Reads filtersView on every call rather than once at construction; may return null.
 */
class FiltersViewProvider(private val sortingPanel: SortingPanel) : (() -> View?) {
   override fun invoke(): View? {
       return sortingPanel.filtersView
   }
}
