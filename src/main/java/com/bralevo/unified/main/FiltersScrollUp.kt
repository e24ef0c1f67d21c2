/*
 * Wraps the fragment's content scroll-up as a no-argument callback.
 */
package com.bralevo.unified.main

class FiltersScrollUp(private val fragment: MainScreenFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.scrollContentUp()
    }
}
