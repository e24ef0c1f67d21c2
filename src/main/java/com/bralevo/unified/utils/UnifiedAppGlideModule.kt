/*
 * Registers the app's Glide module, which limits Glide's logging to error-level messages.
 */
package com.bralevo.unified.utils

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class UnifiedAppGlideModule : AppGlideModule() {

    public override fun applyOptions(context: Context, builder: GlideBuilder) {
        // Apply global options here
        builder.setLogLevel(android.util.Log.ERROR)
    }
}
