/*
 * Supplies the sorting panel's filters view on demand, yielding null when the panel is null.
 */
package com.bralevo.unified.main

import android.view.View
import com.bralevo.unified.main.sorting.SortingPanel

class FiltersViewProvider(private val panel: SortingPanel?) : Function0<View?> {
    override fun invoke(): View? {
        return panel?.filtersView
    }
}
