/*
 * Lifecycle and activity-result hooks an activity forwards to an updater.
 */
package com.bralevo.unified

interface UpdateManager {

    fun onActivityResult(requestCode: Int, resultCode: Int)

    fun onStart()

    fun onStop()
}
