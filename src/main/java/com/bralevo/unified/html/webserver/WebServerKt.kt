/*
 * Registers the same private directory twice as the server's content, once as an assets website
 * and once as a storage website.
 */
@file:JvmName("WebServerKt")

package com.bralevo.unified.html.webserver

import android.content.Context
import com.bralevo.unified.utils.Logger
import com.yanzhenjie.andserver.framework.config.WebConfig
import com.yanzhenjie.andserver.framework.website.AssetsWebsite
import com.yanzhenjie.andserver.framework.website.StorageWebsite

fun WebConfig.onConfig(context: Context, delegate: WebConfig.Delegate, dir: String) {
    // getDir creates the directory if it is absent.
    Logger.d(context.getDir(dir, Context.MODE_PRIVATE).absolutePath)
    delegate.addWebsite(
        AssetsWebsite(context,  context.getDir(dir, Context.MODE_PRIVATE).absolutePath)
    )
    delegate.addWebsite(
        StorageWebsite(context.getDir(dir, Context.MODE_PRIVATE).absolutePath)
    )
}
