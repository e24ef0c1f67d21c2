/*
 * Calling it as a plain function scrolls the fragment's content back up.
 */
package com.bralevo.unified.main

class SortDialogScrollAction(private val fragment: MainScreenFragment) : (() -> Unit) {
   override fun invoke() {
        fragment.scrollContentUp()
   }
}
