/*
 * Loads, caches and decodes images through Glide for ImageView targets. Display requests go
 * through ImageLoaderBuilder, whose setters only store values that build() reads once, so every
 * setter call must come before build(). The getBitmap overloads have Glide fetch the cached source
 * file and decode it with BitmapFactory, blocking the calling thread until the file is ready.
 * clearCache and prefetchImages only start work in Glide and do not report results back, while
 * recycleImage cancels a view's pending request and frees what it holds.
 */
package com.bralevo.unified.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bralevo.unified.utils.corouatines.complete
import com.bralevo.unified.utils.corouatines.getIoScopeNonCancelable
import com.bralevo.unified.utils.corouatines.getUiScopeNonCancelable
import java.io.File
import java.io.FileInputStream
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
class GlideImageProvider : ImageProviderAbstractClass<ImageView> {

    companion object {
        const val TAG = "GlideImageProvider"
    }

    override fun recycleImage(view: ImageView) {
        Glide.with(view).clear(view)
    }

    override fun clearCache(context: Context) {
        // Disk cache is cleared on the IO scope, then the memory cache on the UI scope; failures are swallowed
        getIoScopeNonCancelable().launch {
            try {
                Glide.get(context).clearDiskCache()
            } catch (e: Throwable) {
                if (e is CancellationException) {
                    CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                }
            }
            // The memory clear is launched only after the disk clear has finished or failed, and
            // it runs on the UI scope because Glide requires clearMemory on the main thread, just
            // as clearDiskCache needs a background thread.
            getUiScopeNonCancelable().launch {
                try {
                    Glide.get(context).clearMemory()
                } catch (e: Throwable) {
                    if (e is CancellationException) {
                        throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                    }
                }
            }
        }
    }

    override fun setImageURI(view: ImageView, uri: Uri) {
        ImageLoaderBuilder.forView(view).path(uri).build()
    }

    /**
     * Uri.parse does not validate, so a plain path or malformed text still becomes a Uri and any
     * failure shows up later as a Glide load error.
     */
    fun setImageURI(view: ImageView, uri: String) {
        setImageURI(view, Uri.parse(uri))
    }

    override fun getBitmap(context: Context, url: String): Bitmap? {
        var builder = Glide.with(context).asFile()
        // Nine-patch URLs ending in .9.png get noTransformation, so the file Glide hands back is
        // not resized or cropped and its stretch markers stay intact for decoding.
        if (url.endsWith(".9.png")) {
            builder = builder.apply(RequestOptions.noTransformation())
        }
        try {
            // submit().get() blocks until Glide has the file, so this must run off the main
            // thread; any load or decode exception is caught and turned into null.
            return FileInputStream(builder.load(url).submit().get()).use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            // A failed load or decode yields no bitmap
        }
        return null
    }

    override fun getBitmap(context: Context, url: Uri): Bitmap? {
        return getBitmap(context, url.toString())
    }

    /**
     * Unlike the String overload, a failed load or a failed read here propagates to the caller
     * instead of yielding null.
     */
    override fun getBitmap(context: Context, file: File): Bitmap =
        FileInputStream(Glide.with(context)
                .asFile()
                .load(file)
                .submit().get()).use { BitmapFactory.decodeStream(it) }

    override suspend fun prefetchImages(context: Context, urls: Array<String>) {
        withContext(Dispatchers.Unconfined) {
            // preload() only queues each URL into Glide's caches without a target, so the loop
            // does not wait for any download to finish.
            suspendCoroutine<Unit> { continuation ->
                urls.forEach { url -> Glide.with(context).load(url).preload() }
                continuation.complete()
            }
        }
    }

    interface RecyclableView {
        fun recycle()
    }

    /**
     * forView is the entry point that sets the view; build() dereferences view with !!, so a
     * builder created with the bare constructor throws NullPointerException at build.
     */
    class ImageLoaderBuilder {

        private var uri: Uri? = null
        private var view: ImageView? = null
        /**
         * -1 marks that no placeholder resource id was given.
         */
        private var placeholder = -1
        private var errorDrawable: Drawable? = null
        private var placeholderDrawable: Drawable? = null
        private var fitCenter: Boolean = false
        /**
         * Corner radius in pixels; 0 or less means no rounding at all.
         */
        var radius: Int = 0
        private var priority: Priority? = null
        private var listener: RequestListener<Drawable>? = null
        private var cornerType: RoundedCornersTransformation.CornerType? = null
        private var doNotTransform: Boolean = false

        companion object {
            fun forView(view: ImageView) = ImageLoaderBuilder().also { it.view = view }
        }

        fun path(path: String) = path(Uri.parse(path))

        fun path(uri: Uri) = also { it.uri = uri }

        fun placeholder(@DrawableRes placeholder: Int) = also { it.placeholder = placeholder }

        fun placeholderDrawable(drawable: Drawable) = also { it.placeholderDrawable = drawable }

        fun errorDrawable(drawable: Drawable) = also { it.errorDrawable = drawable }

        fun fitCenter() = also { it.fitCenter = true }

        fun radius(radius: Int) = also { it.radius = radius}

        fun listener(listener: RequestListener<Drawable>) = also { it.listener = listener }

        fun priority(priority: Priority) = also { it.priority = priority }

        fun cornerType(cornerType: RoundedCornersTransformation.CornerType?) = also { it.cornerType = cornerType }

        fun doNotTransform(doNotTransform: Boolean) = also { it.doNotTransform = doNotTransform }

        @SuppressLint("CheckResult")
        fun build() {
            // RESOURCE keeps the decoded, transformed result on disk, so the same URI with another
            // radius or fit is cached as a separate entry.
            val options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
            options.placeholder(placeholderDrawable)
            // A placeholder drawable wins over a resource id, because the id is applied only when
            // no drawable was set.
            if (placeholderDrawable == null && placeholder != -1) options.placeholder(placeholder)
            errorDrawable?.let { options.error(it) }

            val baseTransformation = if (fitCenter) FitCenter() else CenterCrop()
            // With radius 12 and no cornerType this gives CenterCrop then RoundedCorners(12), and
            // with a cornerType it gives RoundedCornersTransformation(12, 0, type); radius 0
            // leaves CenterCrop or FitCenter alone, and the base always runs before the rounding.
            val cornerTransformation = if (radius > 0) {
                cornerType?.let {
                    RoundedCornersTransformation(radius, 0, it)
                } ?: RoundedCorners(radius)
            } else null
            cornerTransformation?.let {
                options.transform(
                    baseTransformation,
                    cornerTransformation
                )
            }
                ?: options.transform(baseTransformation)

            priority?.let { options.priority(it) }
            // This step runs after transform, so doNotTransform(true) discards the base and corner
            // transformations set above.
            if (doNotTransform) options.dontTransform()

            val request: RequestBuilder<Drawable> = Glide.with(view!!)
                .load(uri)
                .apply(options)

            listener?.let {
                request.listener(it)
            }

            // into() starts the load and replaces any earlier request on the same view, so the
            // listener has to be attached before this call.
            request.into(view!!)
        }
    }

}
