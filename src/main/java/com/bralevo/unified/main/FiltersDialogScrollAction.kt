/*
 * A no-argument callable that scrolls the fragment's content up when invoked.
 */
package com.bralevo.unified.main

class FiltersDialogScrollAction(private val fragment: MainScreenFragment) : (() -> Unit) {
   override fun invoke() {
       fragment.scrollContentUp()
   }
}
