/*
 * Finds which permissions from a fixed list, limited to those the manifest also declares, are
 * currently denied, asks for them through an Activity, and turns the asynchronous result callback
 * into a suspend result. checkPermissions fills deniedPermissionList once, cached by wereChecked
 * until reset. onRequestPermissionsResult removes granted entries and emits on a shared flow that
 * requestDeniedPermissions suspends on. The activity must be set before a request, and the
 * activity's result callback must be forwarded to onRequestPermissionsResult. A caller arriving
 * while a request is active waits for the same emission instead of starting a second prompt.
 */
package com.bralevo.middle.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bralevo.middle.R
import com.bralevo.unified.utils.corouatines.onNext
import java.util.LinkedList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.take

class PermissionManagerImpl(private val context: Context) : PermissionManager {

    override var activity: Activity? = null

    /**
     * Created without replay or buffer, so a result reaches only the callers that are already
     * waiting.
     */
    private val publishSubject: MutableSharedFlow<Boolean> = MutableSharedFlow()
    private val deniedPermissionList: MutableList<String> = LinkedList()
    private var wereChecked: Boolean = false
    private var wereRequested = false
    private var permissionRequestActive: Boolean = false

    /**
     * A permission counts as denied only if it is both in PERMISSIONS and declared in the
     * manifest; later calls reuse the first result until reset.
     */
    fun checkPermissions() {
        if (!wereChecked) {
            deniedPermissionList.clear()
            val manifestPermissionList: List<String> = getManifestPermissions()
            for (requiredPermission in PERMISSIONS) {
                if (manifestPermissionList.contains(requiredPermission) &&
                    ContextCompat.checkSelfPermission(
                        context,
                        requiredPermission
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    deniedPermissionList.add(requiredPermission)
                }
            }
            wereChecked = true
        }
    }

    /**
     * Suspends until the next value is emitted and returns it.
     */
    private suspend fun createRequestDeniedPermissionsSingle(): Boolean {
        return publishSubject.take(1).single()
    }

    /**
     * Maps denied permissions to display strings. Coarse and fine location share one string, as do
     * the storage permissions, so the LinkedHashSet keeps one entry per group in first-seen order.
     * For example, all four older-API permissions denied gives two names.
     */
    override val deniedPermissionGroupNameList: Array<String> get() {
        checkPermissions()
        val deniedPermissionNameList: MutableSet<String> = LinkedHashSet()
        for (permission in deniedPermissionList) {
            val name = when (permission) {
                Manifest.permission.ACCESS_COARSE_LOCATION -> context.getString(R.string.splash_screen_enable_services_location)
                Manifest.permission.ACCESS_FINE_LOCATION -> context.getString(R.string.splash_screen_enable_services_location)
                Manifest.permission.READ_EXTERNAL_STORAGE -> context.getString(R.string.splash_screen_enable_services_storage)
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> context.getString(R.string.splash_screen_enable_services_storage)
                "android.permission.READ_MEDIA_IMAGES" -> context.getString(R.string.splash_screen_enable_services_storage)
                else -> null
            }
            name?.let { deniedPermissionNameList.add(it) }
        }
        return deniedPermissionNameList.toTypedArray<String>()
    }

    /**
     * Returns an empty list if the package can't be looked up or declares no permissions.
     */
    @Suppress("DEPRECATION")
    fun getManifestPermissions(): List<String> {
        val result: MutableList<String> = ArrayList<String>()
        try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_PERMISSIONS
            )
            val requestedPermissions = packageInfo.requestedPermissions
            if (requestedPermissions != null) {
                result.addAll(requestedPermissions)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Own package info unavailable: no manifest permissions are reported
        }
        return result
    }

    /**
     * Before API 23 permissions are granted at install time, so none count as denied and no check
     * runs.
     */
    override fun hasDeniedPermissions(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false
        }
        checkPermissions()
        return deniedPermissionList.isNotEmpty()
    }

    override fun isPermissionRequestActive(): Boolean {
        return permissionRequestActive
    }

    /**
     * Results are paired with permissions by index. Empty arrays, as from a cancelled prompt,
     * leave the list unchanged but still end the active request and emit true only if nothing
     * remains denied.
     */
    override fun onRequestPermissionsResult(
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        if (permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    deniedPermissionList.remove(permissions[i])
                }
            }
        }
        setPermissionRequestActive(false)

        publishSubject.onNext( deniedPermissionList.isEmpty())
    }

    /**
     * Throws IllegalStateException when no activity is set. Otherwise it either joins an active
     * request or starts one with the current denied list, then waits for the result.
     */
    override suspend fun requestDeniedPermissions(): Boolean {
        if (activity == null) {
            throw IllegalStateException(
                "Activity instance is required for requesting permissions, "
                        + "but it was not set"
            )
        }
        if (isPermissionRequestActive()) {
            return createRequestDeniedPermissionsSingle()
        }
        checkPermissions()
        // Request the current set of denied permissions
        ActivityCompat.requestPermissions(
            activity!!,
            deniedPermissionList.toTypedArray<String>(),
            PermissionManager.PERMISSIONS_REQUEST_CODE
        )
        wereRequested = true
        setPermissionRequestActive(true)
        return createRequestDeniedPermissionsSingle()
    }

    /**
     * Forces a fresh check on the next query. It emits nothing, so a caller that is already
     * suspended keeps waiting for the next result.
     */
    override fun reset() {
        deniedPermissionList.clear()
        wereChecked = false
        wereRequested = false
        setPermissionRequestActive(false)
    }

    fun setPermissionRequestActive(isPermissionRequestActive: Boolean) {
        permissionRequestActive = isPermissionRequestActive
    }

    override fun werePermissionsRequested(): Boolean {
        return wereRequested
    }

    companion object {

        /**
         * From API 33 on, READ_MEDIA_IMAGES replaces the two external-storage permissions. It is
         * written as a string literal, which the name mapping above matches.
         */
        @JvmField
        val PERMISSIONS: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                "android.permission.READ_MEDIA_IMAGES"
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }
}
