/*
 * A no-argument callable that makes the fragment apply its filters with the stored selection
 * callback.
 */
package com.bralevo.unified.main

class ApplyFiltersAction(
    private val fragment: MainScreenFragment,
    private val selectedFilterCallback: (String?) -> Unit
) : (() -> Unit) {
   override fun invoke() {
       fragment.applyFilters(selectedFilterCallback)
   }
}
