/*
 * Routes incoming deep-link URIs: launchapp links open another installed package, launchgame links
 * for a game already in the foreground are dropped, and every other link starts the subclass's
 * activity carrying the URI. It also decides whether a link needs login first, from the user
 * service's login state, the path and a query flag. Subclasses supply only the target activity
 * class.
 */
package com.bralevo.middle.deeplink

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.utils.Logger

abstract class DeepLinkHelper(
    val applicationContext: Context,
    val middle: MiddleLayer
) : DeepLinkNavigator {

    override var pendingDeepLink: DeepLinkAction? = null

    abstract fun getActivityEndpoint(): Class<*>

    override fun goTo(
        uri: Uri,
        bundle: Bundle?,
        isExternalDeepLinkSource: Boolean,
        logCallback: () -> Unit
    ) {
        when {
            // A launchapp link whose package is not installed falls through to the activity
            // branch. The !! is reached only after isLaunchAppLink has confirmed appid is present.
            isLaunchAppLink(uri) && isPackageInstalled(uri.getQueryParameter(DeepLinkNavigator.APP_ID)!!) -> {
                launchApp(uri.getQueryParameter(DeepLinkNavigator.APP_ID))
                return
            }

            isLaunchGameLink(uri) && isGameInForeground(uri.getQueryParameter(DeepLinkNavigator.GAME_CODE)) -> return

            else -> {
                // logCallback runs only on this branch, so the two early exits are never logged.
                logCallback.invoke()
                val intent = Intent(applicationContext, getActivityEndpoint()).apply {
                    action = DeepLinkNavigator.DEEP_LINK_OPEN_ACTION
                    // NEW_TASK is needed because the start comes from the application context, not
                    // an activity; CLEAR_TOP closes activities above an existing instance of the
                    // endpoint.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    data = uri
                    // Bundle extras go in first, so a bundle key named isExternalDeepLinkSource is
                    // overwritten by the next line.
                    bundle?.run(::putExtras)
                    putExtra(IS_EXTERNAL_DEEP_LINK_SOURCE, isExternalDeepLinkSource)
                }
                applicationContext.startActivity(intent)
            }
        }
    }

    fun isGameInForeground(gameCode: String?) =
        middle.gameLayer.isGameInForeground(gameCode)

    fun isLaunchAppLink(launchIntentData: Uri): Boolean {
        // True only when the host is launchapp and appid is present; an empty appid still passes.
        return !(launchIntentData.host != DeepLinkNavigator.LAUNCH_APP
                || launchIntentData.getQueryParameter(DeepLinkNavigator.APP_ID) == null)
    }

    /**
     * Unlike the app check, an empty gamecode fails here.
     */
    fun isLaunchGameLink(launchIntentData: Uri): Boolean =
        launchIntentData.host == DeepLinkNavigator.LAUNCH_GAME &&
            !TextUtils.isEmpty(launchIntentData.getQueryParameter(DeepLinkNavigator.GAME_CODE))

    /**
     * A package counts as installed when the package manager resolves its info;
     * NameNotFoundException yields false.
     */
    fun isPackageInstalled(packageName: String): Boolean =
        try {
            val packageManager = applicationContext.packageManager
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.isLoggableLevel(Log.ERROR)
            false
        }

    fun launchApp(packageName: String?) {
        val pm = applicationContext.packageManager
        // A null name becomes an empty string; when no launch intent results, a toast is shown,
        // and when the intent resolves to no activity nothing happens.
        val appIntent = pm.getLaunchIntentForPackage(packageName ?: "")
        if (appIntent != null) {
            val allActivities = pm.queryIntentActivities(appIntent, PackageManager.MATCH_DEFAULT_ONLY)
            if (allActivities.size > 0) {
                applicationContext.startActivity(appIntent)
            }
        } else {
            Toast.makeText(applicationContext, "Application not found", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Prepares a deep link action.
     * If forceLogin == false then login requirement is parsed from command params.
     */
    override fun prepareDeepLinkAction(command: Uri, forceLogin: Boolean) =
        DeepLinkAction(shouldShowLogin(command) || forceLogin, command)

    /**
     * Logged-in users always get false. Logged out, a path ending in deposit gives true whatever
     * the flag; otherwise login_is_required is trimmed and parsed, so " TRUE " gives true while a
     * missing or other value gives false.
     */
    fun shouldShowLogin(command: Uri): Boolean {
        if (middle.userService.userState.isLoggedIn) {
            return false
        }

        if (command.lastPathSegment == DeepLinkNavigator.DEPOSIT) {
            return true
        }

        val showLogin = command.getQueryParameter(DeepLinkNavigator.LOGIN_IS_REQUIRED)
        return java.lang.Boolean.parseBoolean(showLogin?.trim { it <= ' ' })
    }

    companion object {
        @JvmField
        val TAG = DeepLinkHelper::class.java.simpleName

        const val FILE_SCHEME = "file:"
        const val IS_EXTERNAL_DEEP_LINK_SOURCE = "isExternalDeepLinkSource"
        const val DEEPLINK_KEY = "deeplink"
        const val LINK_KEY = "url"
    }
}
