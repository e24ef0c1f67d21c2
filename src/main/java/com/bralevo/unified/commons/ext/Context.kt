/*
 * Counts the activities that can open a URI with ACTION_VIEW, and converts dp to pixels through
 * AndroidUtils.
 */
package com.bralevo.unified.commons.ext

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.bralevo.unified.commons.AndroidUtils

@SuppressLint("QueryPermissionsNeeded")
fun Context.countOfIntentCanHandleScheme(uri: String): Int {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
    val packageManager = packageManager
    val list = when {
        // On API 33 and later, MATCH_ALL disables the default result filtering. Earlier levels
        // pass flag 0, so the count can differ between levels.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> @Suppress("DEPRECATION") packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_ALL
        )
        else -> @Suppress("DEPRECATION") packageManager.queryIntentActivities(
            intent,
            0
        )
    }
    // Returns 0 when no activity matches.
    return list.size
}

fun Context.dpToPixels(dp: Int): Int {
    return AndroidUtils.dpToPixels(this, dp)
}
