/*
 * Connects WebView camera and microphone requests to Android runtime permissions.
 * handleWebviewPermissionRequest walks the requested resources. When a permission is missing, it
 * stores the PermissionRequest and opens a system prompt. The host must then pass its permission
 * result to handlePermissionRequestResult, which grants or denies the stored request and clears
 * it. The cancelled flags keep the last denial outcome and steer later camera requests. A
 * preferences flag records whether a prompt was launched, and together with the rationale check it
 * shows that the system will not ask again. ContextProvider is the hosting fragment or activity,
 * and its type decides how prompts and dialogs are opened.
 */
package com.bralevo.unified.commons.webkit

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.PermissionRequest

import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.Logger

/**
 * Holds at most one pending WebView request; a new prompt overwrites the stored one, and this
 * class never answers the overwritten request.
 */
class WebviewPermissionHandler(val commonDialogs: CommonDialogs) {

    /**
     * An empty grantResults leaves this false, since all on an empty array is true. Once it is
     * true, each later video request is denied without a prompt until a new camera result resets
     * it.
     */
    @get:JvmName("isCameraPermissionCancelled")
    var cameraPermissionCancelled: Boolean = false
        private set
    /**
     * Set from audio results but only exposed through its getter; the audio path uses
     * isNeverAskAgainAudioPermission instead.
     */
    @get:JvmName("isAudioPermissionCancelled")
    var audioPermissionCancelled: Boolean = false
        private set
    /**
     * These codes go to requestPermissions and are matched in handlePermissionRequestResult, so
     * the host must forward its result arguments unchanged.
     */
    private val REQUEST_CAMERA_PERMISSION: Int = 1
    private val REQUEST_AUDIO_PERMISSION: Int = 2
    private val PERM_CAMERA = arrayOf(Manifest.permission.CAMERA)
    private val PERM_AUDIO = arrayOf(Manifest.permission.RECORD_AUDIO)
    /**
     * One private preferences file holds both asked flags; each request method writes its flag and
     * the never-ask-again checks read it.
     */
    private val SHARED_PREFERENCES = "WebviewPermissionHandlerSharedPreferences"
    private val USER_ASKED_CAMERA_PERMISSIONS_BEFORE = "userAskedPermissionsBefore"
    private val USER_ASKED_AUDIO_PERMISSIONS_BEFORE = "userAskedAudioPermissionsBefore"

    val cameraPermission: Array<String>
        get() = PERM_CAMERA

    val audioPermission: Array<String>
        get() = PERM_AUDIO

    /**
     * Set just before a prompt is launched and cleared once a matching result answers it.
     */
    private var mPermissionRequest: PermissionRequest? = null

    /**
     * Returns true only when a stored request was answered. Example: code 1 with
     * [PERMISSION_GRANTED] grants video capture; with [PERMISSION_DENIED] the whole request is
     * denied. The flag is updated even when nothing is stored.
     */
    fun handlePermissionRequestResult(
            requestCode: Int, permissions: Array<String>,
            grantResults: IntArray
    ): Boolean {
        if (requestCode == REQUEST_CAMERA_PERMISSION && AndroidUtils.isMarshmallowOrLater) {
            cameraPermissionCancelled = !grantResults.all { it == PackageManager.PERMISSION_GRANTED }

            val cameraDenied = cameraPermissionCancelled
            // With nothing stored, control falls through to the audio check, which cannot match
            // code 1, so false is returned.
            mPermissionRequest?.let {
                if (!cameraDenied) {
                    // Only video is granted, even if the original request also listed audio; its
                    // other resources are not processed again.
                    it.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                } else it.deny()
                // Cleared before returning so that a repeated result cannot answer the same
                // request twice.
                mPermissionRequest = null
                return true
            }
        }

        if (requestCode == REQUEST_AUDIO_PERMISSION && AndroidUtils.isMarshmallowOrLater) {
            audioPermissionCancelled = !grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            val audioDenied = audioPermissionCancelled
            mPermissionRequest?.let {
                if (!audioDenied) {
                    it.grant(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
                } else
                    it.deny()

                mPermissionRequest = null
                return true
            }
            return false
        }
        return false
    }

    /**
     * Handles the resources in order. It returns as soon as a system dialog is launched or a
     * resource is denied; otherwise the resources allowed are granted together, once, at the end.
     */
    fun handleWebviewPermissionRequest(permissionRequest: PermissionRequest?, contextProvider: ContextProvider) {
        // Below Marshmallow, or with a null request or null resources, the request is left
        // unanswered.
        if (AndroidUtils.isMarshmallowOrLater && permissionRequest != null) {
            permissionRequest.resources?.let { resources ->
                val grantedResources = mutableListOf<String>()
                // Example: for [VIDEO, AUDIO] with camera held and audio never asked, video is
                // collected, then the audio prompt is launched and the method returns; the later
                // result grants audio only.
                resources.forEach {
                    if (it == PermissionRequest.RESOURCE_VIDEO_CAPTURE) {
                        // The camera prompt is shown only while the last camera result was not a
                        // denial.
                        if (!hasCameraPermissions(contextProvider.getContext()) && !cameraPermissionCancelled) {
                            mPermissionRequest = permissionRequest
                            requestCameraPermissions(contextProvider)
                            return
                        } else {
                            if (!cameraPermissionCancelled) {
                                grantedResources.add(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
                            } else {
                                // Denying rejects every resource, including any already collected
                                // in grantedResources.
                                permissionRequest.deny()
                                return
                            }
                        }
                    }
                    if (it == PermissionRequest.RESOURCE_AUDIO_CAPTURE) {
                        // The never-ask-again check is true only when a prompt was launched before
                        // and the rationale check now returns false.
                        if (!hasAudioPermissions(contextProvider.getContext()) && !isNeverAskAgainAudioPermission(contextProvider)) {
                            mPermissionRequest = permissionRequest
                            requestAudioPermissions(contextProvider)
                            return
                        } else {
                            // Audio is missing and prompting again is judged useless, so a dialog
                            // pointing to settings is shown and the request is denied.
                            if (!hasAudioPermissions(contextProvider.getContext())) {
                                showEnableSettingsDialog(
                                        contextProvider,
                                        I18N.get("LOBBY_PERMISSION_AUDIO_DESCRIPTION"),
                                        I18N.get("LOBBY_PERMISSION_AUDIO_ENABLE_BUTTON")
                                )
                                permissionRequest.deny()
                                return
                            } else {
                                grantedResources.add(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
                            }

                        }

                    }
                }
                // Resources other than video and audio are skipped, so a request for only those is
                // neither granted nor denied.
                if (grantedResources.isNotEmpty()) {
                    permissionRequest.grant(grantedResources.toTypedArray())
                }
            }
        }
    }

    /**
     * A dialog appears only when the provider is an androidx Fragment attached to its activity or
     * a FragmentActivity; otherwise nothing is shown.
     */
    private fun showEnableSettingsDialog(
            contextProvider: ContextProvider?,
            title: String,
            enableSettingTitle: String
    ) {
        var activity: FragmentActivity? = null
        if (contextProvider is Fragment) {
            activity = contextProvider.activity
        } else if (contextProvider is FragmentActivity) {
            activity = contextProvider
        }
        activity?.let {
            commonDialogs.showEnablePermissionsDialog(
                    it, "enable_permissions_tag", 70,
                    title,
                    enableSettingTitle
            )
        }
    }

    /**
     * True only when every permission in the array is granted; both arrays hold one permission.
     */
    fun hasAudioPermissions(context: Context): Boolean {
        return PERM_AUDIO.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun hasCameraPermissions(context: Context): Boolean {
        return PERM_CAMERA.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * A null provider counts as never ask again. Before any recorded prompt it returns false,
     * because the rationale check is also false on a first request and would be misread.
     */
    private fun isNeverAskAgainAudioPermission(contextProvider: ContextProvider?): Boolean {
        if (contextProvider == null) {
            return true
        }
        val shPref = contextProvider.getContext().getSharedPreferences(
                SHARED_PREFERENCES,
                Context.MODE_PRIVATE
        )
        val userAsked = shPref.getBoolean(USER_ASKED_AUDIO_PERMISSIONS_BEFORE, false)
        if (!userAsked) {
            return false
        }
        PERM_AUDIO.forEach {
            if (!shouldShowPermissionsRationale(contextProvider, it)) {
                return true
            }
        }

        return false
    }

    /**
     * Same rule as the audio check, but it takes an Activity and reads the camera flag;
     * handleWebviewPermissionRequest does not call it.
     */
    fun isNeverAskAgainCameraPermission(activity: Activity?): Boolean {
        if (activity == null) {
            return true
        }
        val shPref = activity.applicationContext.getSharedPreferences(
                SHARED_PREFERENCES,
                Context.MODE_PRIVATE
        )
        val userAsked = shPref.getBoolean(USER_ASKED_CAMERA_PERMISSIONS_BEFORE, false)
        if (!userAsked) {
            return false
        }
        PERM_CAMERA.forEach {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, it)) {
                return true
            }
        }

        return false
    }

    /**
     * The result reaches the host's onRequestPermissionsResult with the audio code. The flag
     * stores whether a prompt was launched, so an unsupported provider resets it to false; commit
     * writes it before the method returns.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun requestAudioPermissions(contextProvider: ContextProvider) {
        val isResult = when (contextProvider) {
            is Fragment -> {
                contextProvider.requestPermissions(PERM_AUDIO, REQUEST_AUDIO_PERMISSION); true
            }
            is android.app.Fragment -> {
                @Suppress("DEPRECATION")
                contextProvider.requestPermissions(PERM_AUDIO, REQUEST_AUDIO_PERMISSION); true
            }
            is Activity -> {
                contextProvider.requestPermissions(PERM_AUDIO, REQUEST_AUDIO_PERMISSION); true
            }
            else -> {
                Logger.e("Not supported contextProvider, permission request skipped")
                false
            }
        }
        contextProvider.getContext().apply {
            applicationContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(USER_ASKED_AUDIO_PERMISSIONS_BEFORE, isResult)
                    .commit()
        }
    }

    /**
     * Mirrors requestAudioPermissions with the camera array, code and flag.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun requestCameraPermissions(contextProvider: ContextProvider) {
        val isResult = when (contextProvider) {
            is Fragment -> {
                contextProvider.requestPermissions(PERM_CAMERA, REQUEST_CAMERA_PERMISSION)
                true
            }
            is android.app.Fragment -> {
                @Suppress("DEPRECATION")
                contextProvider.requestPermissions(PERM_CAMERA, REQUEST_CAMERA_PERMISSION)
                true
            }
            is Activity -> {
                contextProvider.requestPermissions(PERM_CAMERA, REQUEST_CAMERA_PERMISSION)
                true
            }
            else -> {
                Logger.e("Not supported contextProvider, permission request skipped")
                false
            }
        }
        contextProvider.getContext().apply {
            applicationContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(USER_ASKED_CAMERA_PERMISSIONS_BEFORE, isResult)
                    .commit()
        }
    }

    /**
     * requireActivity throws for a detached androidx Fragment. An unsupported provider gives
     * false, which isNeverAskAgainAudioPermission reads as never ask again.
     */
    private fun shouldShowPermissionsRationale(contextProvider: ContextProvider?, permission: String): Boolean {
        return when (contextProvider) {
            is Fragment -> {
                ActivityCompat.shouldShowRequestPermissionRationale(contextProvider.requireActivity(), permission)
            }
            is android.app.Fragment -> {
                @Suppress("DEPRECATION")
                ActivityCompat.shouldShowRequestPermissionRationale(contextProvider.activity, permission)
            }
            is Activity -> ActivityCompat.shouldShowRequestPermissionRationale(contextProvider, permission)
            else -> {
                Logger.e("Not supported contextProvider, permission request skipped")
                false
            }
        }
    }

    /**
     * Implemented by the host; its type chooses how prompts and dialogs are launched, and
     * getContext feeds the permission checks.
     */
    interface ContextProvider {
        fun getContext(): Context
    }
}
