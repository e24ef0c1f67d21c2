/*
 * Callback that calls the fragment's scrollContentUp each time it is invoked.
 */
package com.bralevo.unified.main

class GlobalLayoutScrollUp(private val fragment: MainScreenFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.scrollContentUp()
    }
}
