package com.bralevo.unified.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File

/**
 * Loads, caches and releases the images of views of type [V].
 */
interface ImageProviderAbstractClass<V> {

    fun recycleImage(view: V)

    fun clearCache(context: Context)

    fun setImageURI(view: V, uri: Uri)

    fun getBitmap(context: Context, url: String): Bitmap?

    fun getBitmap(context: Context, url: Uri): Bitmap?

    fun getBitmap(context: Context, file: File): Bitmap?

    suspend fun prefetchImages(context: Context, urls: Array<String>)
}
