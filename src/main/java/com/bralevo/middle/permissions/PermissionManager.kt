package com.bralevo.middle.permissions

import android.app.Activity

interface PermissionManager {
    val deniedPermissionGroupNameList: Array<String>

    fun hasDeniedPermissions(): Boolean

    fun isPermissionRequestActive(): Boolean

    fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray)

    /**
     * Requests the currently denied permissions.
     * After the request is completed, the returned result will show true if all permissions were granted,
     * false otherwise.
     * */
    suspend fun requestDeniedPermissions(): Boolean

    fun reset()

    var activity: Activity?

    /**
     * This method indicates whether [requestDeniedPermissions] method was called at least once.
     * */
    fun werePermissionsRequested(): Boolean

    companion object {
        /**
         * The implementation passes this code to ActivityCompat.requestPermissions with the denied
         * permissions.
         */
        const val PERMISSIONS_REQUEST_CODE = 10
    }
}
