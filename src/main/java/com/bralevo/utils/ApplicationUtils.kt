package com.bralevo.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Asks the system to uninstall this app (the splash screen's removeApp).
 */
fun removeApplication(context: Context) {
    val intent = Intent(Intent.ACTION_DELETE, Uri.parse("package:" + context.packageName))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

/**
 * Starts the installed app [pkg] from its launcher entry; false when it is not installed.
 */
fun startApplication(context: Context, pkg: String): Boolean {
    val intent = context.packageManager.getLaunchIntentForPackage(pkg) ?: return false
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
    return true
}
