@file:JvmName("IntentDeepLinkSource")

package com.bralevo.middle.deeplink

import android.content.Intent

/**
 * Whether this intent's deep link came from outside the app: the app's own intents (push, local
 * notifications, debug) say so with a false extra; without the extra, any link data counts.
 */
fun Intent.isExternalDeepLinkSource(): Boolean =
    getBooleanExtra("isExternalDeepLinkSource", data != null)
