/*
 * Runnable that starts the fragment's postponed enter transition, so the start can be queued as a
 * callback.
 */
package com.bralevo.unified.main

import android.view.View

class PostponedEnterTransitionRunnable(private val view: View, private val fragment: MainScreenFragment) :
    Runnable {
    override fun run() {
        fragment.startPostponedEnterTransition()
    }
}
