/*
 * Base activity that gives itself to the shared permission manager only while resumed, and
 * forwards permission results for request code 10 to it; other codes go to the default handling.
 */
package com.bralevo.unified.common

import android.os.Bundle
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.permissions.PermissionManager
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

abstract class PermissionCheckActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var middle: MiddleLayer

    lateinit var permissionManager: PermissionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read after super.onCreate, where the Dagger base class injects middle.
        permissionManager = middle.permissionManager
    }

    override fun onResume() {
        permissionManager.activity = this
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        permissionManager.activity = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // 10 is the request code used for permission requests
        if (requestCode == 10) {
            // The spread copies the variance-typed array into a plain Array<String> for the
            // manager.
            permissionManager.onRequestPermissionsResult(arrayOf(*permissions), grantResults)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
