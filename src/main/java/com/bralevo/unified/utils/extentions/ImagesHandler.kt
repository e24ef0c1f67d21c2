/*
 * Loads images named in lobby styles and applies them to check boxes, views, spinners, buttons,
 * tabs, menu items and password fields. Each setter launches on the scope from
 * getUiScopeNonCancelable or on a given lifecycle scope. It fetches bitmaps off the main thread
 * through getBitmap, then assigns the result back inside that coroutine. getBitmap relies on
 * resolveImageUrl, which substitutes the locale placeholder and prefixes the licensee CDN path and
 * a density folder, before fetching through GlideImageProvider. Images that depend on state are
 * built into StateListDrawable instances, where the order in which states are added decides which
 * image is drawn.
 */
package com.bralevo.unified.utils.extentions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.LifecycleCoroutineScope

import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.bralevo.middle.frontend.multidomain.MultiDomain
import com.bralevo.middle.lobby.LobbyRepository
import com.bralevo.middle.model.config.lobby.style.ButtonStyle
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.model.config.lobby.style.TextStyle
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.R
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.GlideImageProvider
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.getUiScopeNonCancelable

import java.io.File
import java.net.URI
import java.net.URISyntaxException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Holds only the MultiDomain and the LobbyRepository used to turn style names into CDN URLs, with
 * no mutable state between calls.
 */
class ImagesHandler(
    val multiDomain: MultiDomain,
    val repository: LobbyRepository,
) {

    fun setAppCompatCheckBoxImage(
        normal: String,
        selected: String,
        appCompatCheckBox: AppCompatCheckBox
    ) {
        // Adding a fresh Job makes it the parent of the IO block instead of the launched
        // coroutine, so the load is not cancelled together with that coroutine; the same pattern
        // recurs in the other setters.
        val ioContext = Dispatchers.IO + Job()
        getUiScopeNonCancelable().launch {
            try {
                val drawable = withContext(ioContext) {
                    // The unchecked image goes under normalState and the checked one under
                    // state_checked; if either bitmap fails, no drawable is built and the box
                    // keeps its current button.
                    getStateListDrawable(
                        appCompatCheckBox.context, normal, selected,
                        normalState, intArrayOf(android.R.attr.state_checked)
                    )
                }
                appCompatCheckBox.buttonDrawable = drawable
            } catch (ex: Exception) {
                Logger.e("StylesHelper", "setAppCompatCheckBoxImage error ${ex.message}")
            }
        }

    }

    fun setBgImageWithStatesOrDefault(
        view: View,
        first: String?,
        second: String?,
        defaultImage: String?,
        firstState: IntArray,
        secondState: IntArray,
    ): Job {
        val ioContext = Dispatchers.IO + Job()
        // The returned Job covers only this load; the fallback in the catch block starts its own
        // coroutine, so waiting on this Job does not wait for the default image.
        return getUiScopeNonCancelable().launch {
            try {
                val drawable = withContext(ioContext) {
                    getStateListDrawable(
                        view.context, first, second,
                        firstState, secondState
                    )
                }
                view.background = drawable
            } catch (ex: Exception) {
                // a state image could not be loaded, show the default one instead
                setBackgroundImage(view, defaultImage)
            }
        }

    }

    internal suspend fun getStateListDrawable(
        context: Context,
        first: String?,
        second: String?,
        firstState: IntArray,
        secondState: IntArray,
    ): StateListDrawable =
        withContext(Dispatchers.IO) {
            // Both bitmaps are fetched one after the other on IO; a null or missing URL for either
            // makes getBitmap throw, so no partial drawable is ever returned.
            val drawable = StateListDrawable()
            // the second state is added first so that it wins over a catch-all first state
            drawable.addState(secondState, BitmapDrawable(context.resources, getBitmap(context, second)))
            drawable.addState(firstState, BitmapDrawable(context.resources, getBitmap(context, first)))
            return@withContext drawable
        }

    fun setBgImageWithStates(
        view: View,
        first: String?,
        second: String?,
        firstState: IntArray,
        secondState: IntArray,
    ): Job {
        val ioContext = Dispatchers.IO + Job()
        return getUiScopeNonCancelable().launch {
            try {
                val drawable = withContext(ioContext) {
                    getStateListDrawable(
                        view.context, first, second,
                        firstState, secondState
                    )
                }
                view.background = drawable
            } catch (ex: Exception) {
                Logger.e("StylesHelper", "setBgImageWithStates " + ex.localizedMessage)
            }

        }
    }

    fun setBgImageWithStates(
        view: View,
        styles: List<DrawableStyle>
    ): Job {
        val ioContext = Dispatchers.IO + Job()
        return getUiScopeNonCancelable().launch {
            try {
                val drawable = withContext(ioContext) {
                    getStateListDrawable(view.context, styles)
                }
                view.background = drawable
            } catch (ex: Exception) {
                Logger.e("StylesHelper", "setBgImageWithStates " + ex.localizedMessage)
            }

        }
    }

    internal suspend fun getStateListDrawable(
        context: Context,
        styles: List<DrawableStyle>
    ): StateListDrawable =
        withContext(Dispatchers.IO) {
            val drawable = StateListDrawable()
            // Entries are added in list order and StateListDrawable uses the first entry whose
            // state matches, so callers must put more specific states before catch-all ones.
            styles.forEach { style ->
                drawable.addState(
                    style.state,
                    BitmapDrawable(context.resources, getBitmap(context, style.image))
                )
            }

            return@withContext drawable
        }

    /**
     * Runs synchronously inside suspendCoroutine: the Glide lookups block the calling thread,
     * which is why callers wrap it in an IO context. A null URL and a missing image both end as
     * exceptions, never as a null bitmap.
     */
    suspend fun getBitmap(context: Context, url: String?): Bitmap = suspendCoroutine { continuation ->
        if (url == null) {
            continuation.resumeWithException(Exception("StyleHelper#getBitmap url is null"))
        } else {
            try {
                val bitmap: Bitmap? =
                    if (url.startsWith("/data/")) {
                        val file = File(resolveImageUrl(context, url))
                        GlideImageProvider().getBitmap(context, file)
                    } else {
                        // A png address is tried first and a jpg address second; http and
                        // android.resource URLs resolve to the same string for both tries, so only
                        // CDN-relative names get a different jpg address.
                        GlideImageProvider().getBitmap(
                            context, resolveImageUrl(context, url)
                        ) ?: GlideImageProvider().getBitmap(
                            context, resolveImageUrl(context, url, "jpg")
                        )
                    }
                if (bitmap != null) {
                    continuation.resume(bitmap)
                } else {
                    // an error is delivered when the image can't be found
                    Logger.w(
                        "StylesHelper",
                        "Resources: cant find image by url: ${resolveImageUrl(context, url)}"
                    )
                    continuation.resumeWithException(Exception("StyleHelper#getBitmap image not found"))
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
                continuation.resumeWithException(ex)
            }
        }
    }

    fun setSpinnerBitmap(spinner: Spinner, url: String?, backgroundDrawable: Drawable) {
        val context = spinner.context
        val ioContext = Dispatchers.IO + Job()
        getUiScopeNonCancelable().launch {
            try {
                val resource = withContext(ioContext) {
                    getBitmap(context, url)
                }
                // Layers draw in array order, so the loaded bitmap is painted over
                // backgroundDrawable.
                spinner.background = LayerDrawable(
                    arrayOf(backgroundDrawable, BitmapDrawable(context.resources, resource))
                )
            } catch (ex: Exception) {
                // keep the current background when the image can't be loaded
            }
        }
    }

    fun setButtonIcon(
        button: View,
        style: TextStyle,
        right: Boolean,
        loadIconCompletable: () -> Unit = {}
    ) {
        // Views that are not TextViews return here without calling loadIconCompletable.
        if (button !is TextView) return
        val context = button.context
        val ioContext = Dispatchers.IO + Job()
        getUiScopeNonCancelable().launch {
            try {
                val drawable = withContext(ioContext) {
                    BitmapDrawable(context.resources, getBitmap(context, if (right) style.buttonRightIcon else style.buttonLeftIcon))
                }
                // Only one side gets the icon; the opposite side and the top and bottom slots are
                // set to null.
                button.setCompoundDrawablesWithIntrinsicBounds(
                    if (right) null else drawable,
                    null,
                    if (right) drawable else null,
                    null
                )
            } catch (ex: Exception) {
                // the button stays without an icon
            }
            // Runs after both success and failure, inside the launched coroutine, so callers can
            // treat it as the end of the load once it has started.
            loadIconCompletable.invoke()
        }
    }

    fun setTabBitmap(
        tab: TabLayout.Tab?,
        tabStyle: MenuItemWrapperStyle,
        style: Style?,
    ) {
        tab ?: return
        // The disabled image becomes the default under normalState, and the enabled image is shown
        // when the tab is selected.
        val selector = tabStyle.buttonImageDisabled
        val activeSelector = tabStyle.buttonImageEnabled

        val ioContext = Dispatchers.IO + Job()
        getUiScopeNonCancelable().launch {
            try {
                val selectorDrawable = withContext(ioContext) {
                    getStateListDrawable(
                        tab.view.context,
                        selector,
                        activeSelector,
                        normalState,
                        intArrayOf(android.R.attr.state_selected)
                    )
                }
                tab.icon = selectorDrawable
            } catch (ex: Exception) {
                Logger.e("StylesHelper", "tabStyle error ${ex.message}")
            }
        }
    }

    fun setIconToMenuItem(
        lifecycleScope: LifecycleCoroutineScope,
        context: Context,
        menuItem: MenuItem,
        menuItemWrapperStyle: MenuItemWrapperStyle
    ) {
        // Bound to the lifecycle scope, so the load stops with that lifecycle;
        // getStateListDrawable switches to IO itself and the icon is assigned back on the scope's
        // dispatcher.
        lifecycleScope.launch {
            try {
                menuItem.icon = getStateListDrawable(
                    context,
                    menuItemWrapperStyle.buttonImageDisabled,
                    menuItemWrapperStyle.buttonImageEnabled,
                    normalState,
                    intArrayOf(android.R.attr.state_checked)
                )
            } catch (ex: Exception) {
                Logger.e("StylesHelper", "setIconToMenuItem " + ex.localizedMessage)
            }
        }
    }

    /**
     * Looks the style up on every read; if the styles map has no navigation_bar:navigation entry,
     * the non-null assertion throws NullPointerException.
     */
    val defColor: String? get() {
        val navigationBar =
            repository.getStyles().get("navigation_bar:navigation")
        return navigationBar!!.backgroundColor
    }

    fun applyPasswordLayoutStyle(
        layout: TextInputLayout, style: ButtonStyle,
    ): Job {
        val ioContext = Dispatchers.IO + Job()
        return getUiScopeNonCancelable().launch {
            try {
                val drawable = withContext(ioContext) {
                    // defaultIcon is drawn under normalState and activationIcon under
                    // state_checked.
                    getStateListDrawable(
                        layout.context,
                        style.defaultIcon,
                        style.activationIcon,
                        normalState,
                        intArrayOf(android.R.attr.state_checked)
                    )
                }
                layout.endIconDrawable = drawable
            } catch (ex: Exception) {
                Logger.e("StylesHelper", "applyPasswordLayoutStyle error ${ex.message}")
            }
        }
    }

    fun setDrawable(
        normal: String?,
        view: View
    ): Job {
        val ioContext = Dispatchers.IO + Job()
        return getUiScopeNonCancelable().launch {
            try {
                val defaultDrawable = withContext(ioContext) {
                    BitmapDrawable(view.resources, getBitmap(view.context, normal))
                }
                // An ImageView gets the drawable as its content; any other view gets it as its
                // background.
                if (view is ImageView) {
                    view.setImageDrawable(defaultDrawable)
                } else {
                    view.background = defaultDrawable
                }
            } catch (ex: Exception) {
                Logger.e("StylesHelper", "setMenuItemIcons error ${ex.message}")
            }
        }
    }

    fun setDrawableBitmap(
        view: View,
        normal: String?
    ): Job {
        val ioContext = Dispatchers.IO + Job()
        return getUiScopeNonCancelable().launch {
            try {
                val bitmap = withContext(ioContext) {
                    getBitmap(view.context, normal)
                }
                if (view is ImageView) {
                    view.setImageBitmap(bitmap)
                } else {
                    view.background = BitmapDrawable(view.resources, bitmap)
                }
            } catch (ex: Exception) {
                // keep the current image when the bitmap can't be loaded
            }
        }
    }

    fun setBackground(
        view: View,
        normal: String?,
        selected: String?
    ) {
        val context = view.context
        getUiScopeNonCancelable().launch {
            try {
                // With no selected image, the pressed look is derived from the normal image at
                // reduced alpha; otherwise the selected image is shown under the pressed state.
                // The second branch needs no IO wrapper because getStateListDrawable switches
                // context itself.
                view.background = if (selected == null) {
                    withContext(Dispatchers.IO) {
                        createDefaultPressedDrawable(StateListDrawable(), normal, context)
                    }
                } else {
                    getStateListDrawable(context, normal, selected, normalState, getPressedState())
                }
            } catch (ex: Exception) {
                Logger.e("StylesHelper", "setBackground error ${ex.message}")
            }
        }
    }

    internal suspend fun createDefaultPressedDrawable(
        stateListDrawable: StateListDrawable,
        normal: String?,
        context: Context
    ): Drawable {
        // One bitmap backs both drawables, so the image is fetched only once.
        val drawable = getBitmap(context, normal)
        val pressed = BitmapDrawable(context.resources, drawable)
            .apply { alpha = 127 }
        // The pressed state is added before normalState so that a pressed view matches it first.
        stateListDrawable.addState(getPressedState(), pressed)
        val normal = BitmapDrawable(context.resources, drawable)
        stateListDrawable.addState(normalState, normal)
        return stateListDrawable
    }

    fun setBackgroundImage(
        view: View,
        url: String?
    ) {
        val ioContext = Dispatchers.IO + Job()
        getUiScopeNonCancelable().launch {
            try {
                val drawable = withContext(ioContext) {
                    BitmapDrawable(view.resources, getBitmap(view.context, url))
                }
                view.background = drawable
            } catch (ex: Exception) {
                // keep the current background when the image can't be loaded
            }
        }
    }

    /**
     * JvmOverloads lets Java call this without the format, which then defaults to png. The density
     * folder name comes from the resolution_name string resource, so it follows the resource
     * qualifiers the device selects.
     */
    @JvmOverloads
    fun resolveImageUrl(context: Context, url: String?, format: String = "png"): String =
        resolveImageUrl(url, format, context.getString(R.string.resolution_name))

    fun resolveImageUrlNoDpi(url: String): String {
        // substitute the locale placeholder
        var imageUrl = processImageUrlPlaceholders(url)
        // Full http and android.resource URLs only pass through multiDomain.processUrl; a name
        // with a leading slash is appended to the processed CDN root with no /android/ or density
        // folder.
        if (resourceUrl(imageUrl)) {
            return multiDomain.processUrl(imageUrl)
        } else if (imageUrl.startsWith("/")) {
            return multiDomain.processUrl(repository.getLicenseeEnvironmentConfig().lobbyAssetsCdnPath) + imageUrl
        }

        // Splits off the extension so the final resolver can put it back. For promo/banner.jpg,
        // lastIndexOf gives 12, so indexOfDot is 13, ext is jpg and imageUrl becomes promo/banner,
        // which resolves to the CDN root plus /android/drawable-nodpi/promo/banner.jpg. Without a
        // dot, indexOfDot is 0 and png is kept.
        var ext = "png"
        if (!TextUtils.isEmpty(imageUrl)) {
            val indexOfDot = imageUrl.lastIndexOf('.') + 1
            if (indexOfDot > 0) {
                ext = imageUrl.substring(indexOfDot)
                if (!TextUtils.isEmpty(ext)) {
                    imageUrl = imageUrl.substring(0, indexOfDot - 1)
                } else {
                    ext = "png"
                }
            }
        }
        return resolveImageUrl(imageUrl, ext, "drawable-nodpi")
    }

    private fun processImageUrlPlaceholders(imageUrl: String): String {
        // Both the [lang] and {lang} forms are replaced with the current locale from I18N.
        return imageUrl.replace("(\\[lang\\]|\\{lang\\})".toRegex(), I18N.get().currentLocale)
    }

    /**
     * Only these two prefixes count as complete URLs; every other string is treated as a local
     * path or a name relative to the CDN.
     */
    private fun resourceUrl(url: String) =
        url.startsWith("http") || url.startsWith("android.resource://")

    private fun resolveImageUrl(
        imageUrl: String?,
        extension: String,
        innerResolutionInfo: String
    ): String {
        // An empty URL resolves to an empty string; a null one passes this check and throws at the
        // non-null assertion below, which getBitmap never reaches because it rejects null first.
        if (imageUrl?.isEmpty() == true) {
            return ""
        }

        val processedUrl = processImageUrlPlaceholders(imageUrl!!)

        if (resourceUrl(processedUrl)) {
            return processedUrl
        } else if (processedUrl.startsWith("/data/")) {
            return processedUrl
        } else {
            // Trace for icons/home with png: CDN root, then /android/, then the density folder,
            // then /icons/home.png. A name already ending in .png gets no second extension.
            var url = multiDomain.processUrl(repository.getLicenseeEnvironmentConfig().lobbyAssetsCdnPath)
            url += "/android/"

            url =
                if (processedUrl.endsWith(".$extension")) url + innerResolutionInfo + "/" + processedUrl
                else url + innerResolutionInfo + "/" + processedUrl + "." + extension

            try {
                // normalize removes . and .. segments; if the string is not a valid URI, the error
                // is logged and the URL is returned without normalizing.
                url = URI(url).normalize().toString()
            } catch (e: URISyntaxException) {
                Logger.e("ImagesHandler", "ImageUrlPostProcessor#resolveImageUrl error", e)
            }

            return url
        }
    }

}
