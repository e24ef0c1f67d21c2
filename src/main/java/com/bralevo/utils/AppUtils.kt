/*
 * Decides whether the app is a Google Play build by reading a named resource value and parsing it
 * as a boolean.
 */
package com.bralevo.utils

import android.content.Context
import com.bralevo.middle.R
import com.bralevo.unified.commons.AndroidUtils

object AppUtils {
    /**
     * Reads the "isGooglePlayBuildFromCI" resource value, falling back to [R.bool.is_google_play_build].
     */
    fun isGooglePlayBuild(context: Context) : Boolean
            = java.lang.Boolean.parseBoolean(AndroidUtils.getResourceValueByName(context, "isGooglePlayBuildFromCI", String::class.java, context.resources.getBoolean(R.bool.is_google_play_build).toString()))
}
