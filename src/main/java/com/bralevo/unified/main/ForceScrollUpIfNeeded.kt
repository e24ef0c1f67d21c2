/*
 * Turns the fragment's forceScrollUpIfNeeded call into a no-argument callback.
 */
package com.bralevo.unified.main

class ForceScrollUpIfNeeded(private val receiver: MainScreenFragment) : Function0<Unit> {
    override fun invoke() {
        receiver.forceScrollUpIfNeeded()
    }
}
