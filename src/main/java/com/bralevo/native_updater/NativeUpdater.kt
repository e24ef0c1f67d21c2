/*
 * Opens the system package installer for an APK file by sending an ACTION_VIEW intent with the APK
 * MIME type. On API 24 and above the file is wrapped in a FileProvider content URI whose authority
 * is the app's package name, and read access is granted through the intent. Below API 24 a plain
 * file URI is passed instead. The two entry points differ in error handling: installApk catches
 * failures only on the older path, while installApplication catches them on both paths and also
 * makes the file world-readable on the older path.
 */
package com.bralevo.native_updater

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import com.bralevo.unified.utils.Logger

import java.io.File

/**
 * Native updater is needed to install APK on Player's device.
 * It contains several approaches to APK installation.
 */
object NativeUpdater {

    /**
     * On API 24 and above, exceptions from getUriForFile or startActivity reach the caller; on
     * older releases they are only logged.
     */
    fun installApk(apkFile: File,
                   context: Context) {
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority is the package name, so a FileProvider with that authority must expose
            // the file's directory, or getUriForFile throws IllegalArgumentException.
            val downloadedApk = FileProvider.getUriForFile(context, context.packageName, apkFile)
            context.grantUriPermission(context.packageName, downloadedApk, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val promptInstall = Intent(Intent.ACTION_VIEW)
            promptInstall.setDataAndType(downloadedApk, "application/vnd.android.package-archive")
            // Assigning flags replaces all earlier flags, so the read grant must be added
            // afterwards with addFlags, and not before.
            promptInstall.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(promptInstall)
        } else {
            val promptInstall = Intent(Intent.ACTION_VIEW)
            try {
                promptInstall.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive")
                promptInstall.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Starting an activity from the application context requires
                // FLAG_ACTIVITY_NEW_TASK, which is set just above.
                context.applicationContext.startActivity(promptInstall)
            } catch (exception: Exception) {
                Logger.e("$exception")
                Logger.e("failed to install APK: $apkFile")
            }
        }
    }

    fun installApplication(application: File,
                           context: Context) {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                val downloadedApk = FileProvider.getUriForFile(context, context.packageName, application)
                context.grantUriPermission(context.packageName, downloadedApk, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val promptInstall = Intent(Intent.ACTION_VIEW)
                promptInstall.setDataAndType(downloadedApk, "application/vnd.android.package-archive")
                promptInstall.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(promptInstall)
            } catch (exception: Exception) {
                Logger.e("$exception")
            }
        } else {
            val promptInstall = Intent(Intent.ACTION_VIEW)
            try {
                // The file is made readable by every user, so the installer, running as another
                // process, can open the raw file path.
                application.setReadable(true, false)
                promptInstall.setDataAndType(Uri.fromFile(application), "application/vnd.android.package-archive")
                promptInstall.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.applicationContext.startActivity(promptInstall)
            } catch (exception: Exception) {
                Logger.e("$exception")
                Logger.e("failed to install APK: $application")
            }
        }
    }
}
