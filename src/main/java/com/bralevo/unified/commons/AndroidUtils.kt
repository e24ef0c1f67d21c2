/*
 * Stateless helpers in one Kotlin object, marked @JvmStatic so that Java calls them as static
 * methods. Several helpers accept a null Context and then fall back to Resources.getSystem(),
 * which gives the device's display metrics and configuration but none of the app's own resources.
 * Network queries go through ConnectivityManager's active network and return false or "none" when
 * any step on the way is missing. Every helper that starts an activity adds
 * FLAG_ACTIVITY_NEW_TASK, which lets it work from a non-activity context.
 */
package com.bralevo.unified.commons

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.os.StatFs
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bralevo.middle.analytics.statistics.Statistics
import java.io.File
import java.net.InetAddress
import java.net.URI
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Android helpers of the lobby and the middle layer: sizes, screen, network, resources, intents.
 */
object AndroidUtils {

    const val LOG_TAG = "AndroidUtils"

    private const val GOOGLE_PLAY_HOST = "play.google.com"
    private const val MARKET_SCHEME = "market"

    /** True from Android 6.0 (API 23), where dangerous permissions are asked for at run time. */
    val isMarshmallowOrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** Runs [action] on the main thread: at once when called there, else posted to it. */
    fun runOnUiThread(action: () -> Unit) {
        // On the main thread the action runs before this returns; from any other thread it is
        // posted and runs later, after the caller has moved on.
        if (Looper.myLooper() == Looper.getMainLooper()) action() else Handler(Looper.getMainLooper()).post(action)
    }

    /**
     * Truncates, where dpToPx rounds. For example, 3 dp at density 2.625 is 7.875 px, which gives
     * 7 here and 8 from dpToPx.
     */
    @JvmStatic
    fun dpToPixels(context: Context?, dp: Int): Int = dpToPixels(context, dp.toFloat()).toInt()

    @JvmStatic
    fun dpToPixels(context: Context?, dp: Float): Float {
        // Without a context, the system resources supply the device's display metrics.
        val metrics = (context?.resources ?: Resources.getSystem()).displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
    }

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = dpToPixels(context, dp).roundToInt()

    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int = dpToPixels(context, dp.toFloat()).roundToInt()

    @JvmStatic
    fun pixelsToDp(context: Context?, px: Int): Float {
        // The inverse of dpToPixels: 420 px at density 2.625 gives 160 dp.
        val density = (context?.resources ?: Resources.getSystem()).displayMetrics.density
        return px / density
    }

    @JvmStatic
    fun isTablet(context: Context?): Boolean {
        val configuration = (context?.resources ?: Resources.getSystem()).configuration
        // The smallest width does not change with rotation, so a device counts as a tablet the
        // same way in both orientations.
        return configuration.smallestScreenWidthDp >= 600
    }

    @JvmStatic
    fun isLandscape(context: Context?): Boolean =
        (context?.resources ?: Resources.getSystem()).configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun isLandscapeMode(context: Context?): Boolean = isLandscape(context)

    /** A screen whose sides are nearer 4:3 than 16:10. */
    @JvmStatic
    fun is3x4Device(context: Context?): Boolean {
        val metrics = (context?.resources ?: Resources.getSystem()).displayMetrics
        // The sides are ordered so the ratio is the same in portrait and landscape. The 1.45 cut
        // sits between 4:3 (1.333) and 16:10 (1.6): 2048x1536 gives true, 1920x1200 gives false. A
        // zero short side gives false.
        val longSide = maxOf(metrics.widthPixels, metrics.heightPixels).toFloat()
        val shortSide = minOf(metrics.widthPixels, metrics.heightPixels).toFloat()
        return shortSide > 0 && longSide / shortSide < 1.45f
    }

    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    /** The same width as a property, for the Kotlin callers. */
    val screenWidth: Int
        @JvmName("screenWidth") get() = getScreenWidth()

    /** The bytes free for the app on the internal storage. */
    @JvmStatic
    fun getFreeMemorySpace(context: Context): Long = StatFs(context.filesDir.absolutePath).availableBytes

    /** The size of the internal storage in bytes. */
    @JvmStatic
    fun getTotalInternalMemorySize(context: Context): Long = StatFs(context.filesDir.absolutePath).totalBytes

    @JvmStatic
    fun getResolution(context: Context): String {
        // Width comes first, as in "1080x2340", and follows the current orientation.
        val metrics = context.resources.displayMetrics
        return "${metrics.widthPixels}x${metrics.heightPixels}"
    }

    /**
     * Passes null, so the system configuration decides.
     */
    @JvmStatic
    fun getDeviceType(): String = if (isTablet(null)) "tablet" else "phone"

    @JvmStatic
    fun getStatusBarHeight(resources: Resources): Int {
        // status_bar_height is a framework dimen looked up by name. An id of 0 means it was not
        // found, and the height is then 0.
        @SuppressLint("DiscouragedApi", "InternalInsetResource")
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun showKeyboard(view: View) {
        // The view must hold focus for showSoftInput to target it. SHOW_IMPLICIT is a request that
        // the system may decline.
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Whether the screen is of the extra large size class (big tablets). */
    @JvmStatic
    fun isXlargeScreen(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_XLARGE

    @JvmStatic
    fun hideKeyboard(view: View?) {
        view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Flags 0 places no condition on how the keyboard was shown. A null view, or a context
        // without the service, does nothing.
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun getViewActivity(view: View): Activity? {
        var context: Context? = view.context
        // The context may be a chain of wrappers around the activity. The loop stops at the first
        // Activity, or at a context that is not a wrapper, which gives null (for example, from the
        // application context).
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    @JvmStatic
    fun hasConnection(context: Context?): Boolean {
        // A null context, or a missing service, active network or capabilities, each give false.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false
        // This checks that the active network declares internet capability; it does not show that
        // the internet is reachable.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun hasWiFiConnection(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork ?: return false) ?: return false
        // This is only a transport check: a Wi-Fi network without internet still counts.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    @JvmStatic
    fun getNetworkType(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "none"
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork ?: return "none") ?: return "none"
        // The checks run in order, so a network that reports both Wi-Fi and cellular is reported
        // as "wifi".
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }

    @JvmStatic
    fun getHost(url: String?): String? = try {
        // Null input or bad syntax throws inside URI and becomes null here. A URI without a host,
        // such as "mailto:x", also gives null.
        URI(url).host
    } catch (e: Exception) {
        null
    }

    /** The address [hostOrUrl] resolves to; call it off the main thread. */
    @JvmStatic
    fun getIpAddress(hostOrUrl: String?): String? {
        // Only strings that contain "://" are parsed as URLs. Anything else, such as "host/path",
        // is looked up whole and ends in null through the catch.
        val host = (if (hostOrUrl?.contains("://") == true) getHost(hostOrUrl) else hostOrUrl) ?: return null
        return try {
            // A blocking DNS lookup. On the main thread Android throws
            // NetworkOnMainThreadException, which the catch turns into null.
            InetAddress.getByName(host).hostAddress
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A missing id is returned as an empty string.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * Throws Resources.NotFoundException for an unknown id. Without a context, only framework
     * dimensions resolve.
     */
    @JvmStatic
    fun getResourceDimensionById(context: Context?, resId: Int): Int =
        (context?.resources ?: Resources.getSystem()).getDimensionPixelSize(resId)

    /**
     * The value of the resource named [name] of [type]'s kind (string, boolean, integer), or
     * [defaultValue] when the app has none.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> getResourceValueByName(context: Context, name: String, type: Class<T>, defaultValue: T): T {
        // The type is matched by Class object; any type not listed returns defaultValue without a
        // lookup. A resource that is not found gives defaultValue, both through id 0 and through
        // the catch.
        val resources = context.resources
        return try {
            when (type) {
                String::class.java -> {
                    val id = resources.getIdentifier(name, "string", context.packageName)
                    if (id == 0) defaultValue else resources.getString(id) as T
                }
                // Kotlin's Boolean::class.java is the primitive class and java.lang.Boolean the
                // boxed one; both are accepted, whichever form the caller passes. The integer
                // branch below does the same.
                java.lang.Boolean::class.java, Boolean::class.java -> {
                    val id = resources.getIdentifier(name, "bool", context.packageName)
                    if (id == 0) defaultValue else resources.getBoolean(id) as T
                }
                java.lang.Integer::class.java, Int::class.java -> {
                    val id = resources.getIdentifier(name, "integer", context.packageName)
                    if (id == 0) defaultValue else resources.getInteger(id) as T
                }
                else -> defaultValue
            }
        } catch (e: Resources.NotFoundException) {
            defaultValue
        }
    }

    /**
     * The string [resId] in the language the licensee supports for this device: the device's
     * language resources as they stand.
     */
    @JvmStatic
    fun getStringForLicenseeSupportedLanguage(context: Context, resId: Int): String = context.getString(resId)

    /** The id of the drawable resource named [name]; 0 when there is none. */
    @JvmStatic
    fun drawableByName(context: Context, name: String?): Int {
        // A null or empty name gives 0 without a lookup.
        if (name.isNullOrEmpty()) return 0
        @SuppressLint("DiscouragedApi")
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }

    @JvmStatic
    fun setPlaceholder(imageView: ImageView?, name: String?) {
        imageView ?: return
        // A name that does not resolve leaves the current image in place.
        drawableByName(imageView.context, name).takeIf { it != 0 }?.let { imageView.setImageResource(it) }
    }

    /**
     * A null text becomes an empty Spanned. Legacy mode separates block elements with blank lines.
     */
    @JvmStatic
    fun fromHtml(text: String?): Spanned = Html.fromHtml(text ?: "", Html.FROM_HTML_MODE_LEGACY)

    /**
     * With an available width of Float.MAX_VALUE nothing is cut, so the result holds the whole
     * text; a null text becomes empty.
     */
    @JvmStatic
    fun getEllipsizedSpannable(text: CharSequence?): Spannable =
        SpannableString(TextUtils.ellipsize(text ?: "", android.text.TextPaint(), Float.MAX_VALUE, TextUtils.TruncateAt.END))

    /**
     * Color.parseColor throws IllegalArgumentException on an unknown color, so one bad entry fails
     * the whole call.
     */
    @JvmStatic
    fun parseColors(colors: Array<String>): IntArray = colors.map { Color.parseColor(it) }.toIntArray()

    /**
     * Numbers convert directly and other values are parsed from their string form. Nulls and
     * entries that do not parse are dropped, so [1, "2.5", "x", null] gives [1.0, 2.5].
     */
    @JvmStatic
    fun convertToFloatArray(values: List<*>?): FloatArray? =
        values?.mapNotNull { (it as? Number)?.toFloat() ?: it?.toString()?.toFloatOrNull() }?.toFloatArray()

    @JvmStatic
    fun readableFileSize(size: Long): String {
        // Zero and negative sizes return here, before log10 would give -Infinity or NaN.
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // The group is the whole part of the base-1024 logarithm, capped at TB. For example, 1536
        // gives 1.057, so group 1 and "1.5 KB"; 1023 gives 0.9998, so group 0 and "1,023 B".
        val group = (log10(size.toDouble()) / log10(1024.0)).toInt().coerceAtMost(units.size - 1)
        // The pattern keeps at most one decimal place, and grouping and decimal marks follow the
        // default locale.
        return DecimalFormat("#,##0.#").format(size / 1024.0.pow(group)) + " " + units[group]
    }

    @JvmStatic
    fun buildCookieString(url: String?, name: String, value: String): String {
        val host = getHost(url)
        // Without a parsed host the cookie has no domain attribute, so it stays host-only wherever
        // it is set.
        return if (host != null) "$name=$value; domain=$host; path=/" else "$name=$value; path=/"
    }

    @JvmStatic
    fun isGooglePlayLink(url: String?): Boolean {
        val uri = url?.let { Uri.parse(it) } ?: return false
        // Matches the market scheme, or the exact Play host; any other host does not match.
        return uri.scheme == MARKET_SCHEME || uri.host == GOOGLE_PLAY_HOST
    }

    @JvmStatic
    fun openInGooglePlay(context: Context, url: String?) {
        url ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // The Play Store app's package is tried first. When that app is missing, the catch
            // opens the URL in any app that handles it.
            context.startActivity(intent.setPackage("com.android.vending"))
        } catch (e: ActivityNotFoundException) {
            // A fresh intent is needed because setPackage changed the first one in place. If no
            // app handles the URL, this call throws.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    @JvmStatic
    fun openUrlInExternalBrowser(context: Context, url: String?, urlId: String?, statistics: Statistics?) {
        url ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Throws ActivityNotFoundException when no app can view the URL.
        context.startActivity(intent)
    }

    @JvmStatic
    fun installApk(file: File?, context: Context) = installApplication(file, context)

    @JvmStatic
    fun installApplication(file: File?, context: Context) {
        file ?: return
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        } else {
            Uri.fromFile(file)
        }
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    @JvmStatic
    fun removeDirectory(directory: File?) {
        // deleteRecursively deletes as much as it can; a null directory does nothing.
        directory?.deleteRecursively()
    }

    @JvmStatic
    fun createDialog(context: Activity, style: Int): Dialog = Dialog(context, style)

    /**
     * Opens a mail to send the app's logs, where the device has a mail app. The logs are the app's lines that logcat
     * holds, written to a file in the app's files and attached through the app's FileProvider.
     */
    @JvmStatic
    fun sendLogs(context: Context) {
        val file = File(context.filesDir, "logs.txt")
        // With -d, logcat dumps its buffer and exits, so waitFor returns; the calling thread is
        // blocked for the whole dump.
        ProcessBuilder("logcat", "-d").redirectOutput(file).start().waitFor()
        // The attachment uses the same FileProvider authority as installApplication, and the read
        // grant lets the chosen mail app open the file.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, "Logs " + Build.MODEL + " " + Locale.getDefault())
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.packageName + ".provider", file))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            // With no app able to send, the exception is swallowed and nothing happens.
            context.startActivity(Intent.createChooser(intent, "Send logs").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
