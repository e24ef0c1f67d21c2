/*
 * Stateless helpers for hashing strings to hex (MD5, SHA-256), Base64 encoding and decoding,
 * resolving relative URLs against a base, comparing collections as multisets, checking lobby game
 * categories, and awaiting Play Services tasks from coroutines. The one network path runs from
 * isUrlAccessible to checkUrlAccessible. That first sends a HEAD request with WebView cookies
 * through HttpURLConnection and, if that fails, falls back to an OkHttp GET. The client for that
 * GET comes from getNewHttpClient, which passes the builder through enableTls12OnPreLollipop. The
 * object holds only constants, so calls need no setup or order.
 */
package com.bralevo.utils

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.webkit.CookieManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.bralevo.middle.data.Repository
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.ContinuationCallback
import com.bralevo.unified.utils.corouatines.onError
import com.bralevo.unified.utils.corouatines.onSuccess
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlin.experimental.and
import javax.net.ssl.SSLContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.TlsVersion

object Utils {
    @JvmField
    val DEFAULT_URL_ACCESS_TIMEOUT = TimeUnit.SECONDS.toMillis(30)
    const val MULTI_GAMES = "multi_games"
    const val HEAD_METHOD = "HEAD"
    const val HEADER_COOKIES = "Cookie"
    
    
    @JvmStatic
    fun convertStringToMD5(original: String): String {
        var md: MessageDigest? = null
        try {
            md = MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            Logger.e("Utils", "error create MD5 message digest $e")
        }
        val messageDigest = md!!.digest(original.toByteArray())
        val hexString = StringBuffer()
        for (b in messageDigest) {
            // Formatting a Byte with %x adds 256 to negative values, so each byte becomes exactly
            // two lowercase hex digits (for example -1 gives "ff"), and the result is 32
            // characters long.
            hexString.append(String.format("%02x", b and 0xff.toByte()))
        }
        return hexString.toString()
    }

    @JvmStatic
    fun decodeBase64String(encoded: String?): String {
        // Null and empty input both give an empty string without calling the decoder; the decoded
        // bytes are read as UTF-8.
        return if (TextUtils.isEmpty(encoded)) {
            ""
        } else String(Base64.decode(encoded, Base64.DEFAULT))
    }

    @JvmStatic
    fun resolveRelativePath(url: String, baseURL: String): String {
        var url = url
        if (url.startsWith("/")) {
            url = url.substring(1)
        }
        // Each "../" occurrence counts as one directory level to climb.
        val matcher = Pattern.compile("\\.\\.\\/").matcher(url)
        var matches = 0
        while (matcher.find()) {
            matches++
        }
        if (matches > 0) {
            val baseArr = baseURL.split("/").toTypedArray()
            val rebuildBaseURL = StringBuilder()
            var i = 0
            while (i < baseArr.size - matches - 1) {
                rebuildBaseURL.append(baseArr[i]).append("/")
                i++
            }
            rebuildBaseURL.append(normalizePath(url))
            url = rebuildBaseURL.toString()
        }
        val result: String
        // Paths like "./img/a.png" are appended to the base, with a slash inserted only when the
        // base lacks a trailing one. Anything else, including an already rebuilt URL, is returned
        // unchanged.
        result = if (url.startsWith("./") ||
            url.startsWith("/./")
        ) String.format(
            "%s%s%s",
            baseURL,
            if (baseURL.endsWith("/")) "" else "/",
            normalizePath(url)
        ) else url
        return result
    }

    fun normalizePath(path: String): String {
        // Keeps only the text after the last "./", so "../../img/a.png" becomes "img/a.png".
        return path.substring(path.lastIndexOf("./") + 2)
    }

    /**
     * Checks whether [iterable] holds an element for which [predicate] applied to [item] and that element is true.
     * @return true if such an element was found
     */
    @JvmStatic
    fun <T> containedInIterable(iterable: Iterable<T>, item: T, predicate: (T, T) -> Boolean): Boolean {
        // The predicate receives the searched item first and the candidate element second.
        // Scanning stops at the first match, and an empty iterable gives false.
        for (element in iterable) {
            if (predicate(item, element)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun getLanguage(context: Context, repository: Repository): String {
        // A null language from the licensee settings becomes an empty string.
        return repository.configs.licenseeSettings.getLanguageForLocale(context) ?: ""
    }

    /**
     * Compares the two collections as multisets: order is ignored but each element must occur the
     * same number of times, using the elements' equals and hashCode.
     */
    fun <T> haveSameElements(col1: Collection<T>?, col2: Collection<T>?): Boolean {
        // Number of not yet matched occurrences of an element
        class Count(var count: Int = 1)

        // The same reference, including both null, counts as equal; a null collection equals only
        // an empty one.
        if (col1 === col2) {
            return true
        }
        if (col1 == null) return col2!!.isEmpty()
        if (col2 == null) return col1.isEmpty()
        // Equal sizes mean that, once every element of col2 has been matched, all counts must
        // already be zero.
        if (col1.size != col2.size) return false

        val countMap = HashMap<T, Count>()
        for (i in col1) {
            val count = countMap[i]
            if (count != null) {
                count.count++
            } else {
                countMap[i] = Count()
            }
        }
        for (i in col2) {
            val count = countMap[i]
            // A missing or used-up count means col2 has an extra occurrence. For example, [a,a,b]
            // against [a,b,b] fails on the second b, whose count is already 0.
            if (count != null && count.count != 0) {
                count.count--
            } else {
                return false
            }
        }

        for (entry in countMap.values) {
            if (entry.count != 0) {
                return false
            }
        }

        return true
    }

    /**
     * suspendCoroutine does not react to cancellation, so the caller stays suspended until the
     * task completes. Success resumes with the result, cancellation with a CancellationException,
     * and failure with an ExecutionException wrapping the task's exception.
     */
    suspend fun <T> Task<T>.await(): T = suspendCoroutine {
        addOnCompleteListener(object : OnCompleteListener<T> {
            override fun onComplete(task: Task<T>) {
                if (task.isSuccessful) {
                    it.onSuccess(task.result)
                } else if (task.isCanceled) {
                    it.onError(CancellationException("Task is already canceled"))
                } else {
                    it.onError(ExecutionException(task.exception))
                }
            }
        })
    }

    suspend fun isUrlAccessible(url: String?, timeout: Long = DEFAULT_URL_ACCESS_TIMEOUT): Boolean =
        withContext(Dispatchers.IO) {
            try {
                // The whole check, including the fallback request, is bounded by timeout. A
                // timeout or any other throwable is logged and turns into false.
                return@withContext withTimeout(timeout) {
                    return@withTimeout checkUrlAccessible(url, timeout)
                }
            } catch (e: Throwable) {
                Logger.e("Utils", "Failed to check url access")
            }
            return@withContext false
        }

    private suspend fun checkUrlAccessible(urlString: String?, timeout: Long): Boolean {
        // Null or empty URLs are rejected without any network access.
        if (urlString.isNullOrEmpty()) {
            return false
        }

        var getResult = false
        var urlConnection: HttpURLConnection? = null
        try {
            val url = URL(urlString)
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.connectTimeout = timeout.toInt()
            urlConnection.readTimeout = timeout.toInt()
            var cookies: String? = null
            // Cookies come from the WebView CookieManager, so the probe carries the same session
            // as pages loaded there.
            if (CookieManager.getInstance().hasCookies()) {
                cookies = CookieManager.getInstance().getCookie(urlString)
            }

            if (cookies != null) {
                urlConnection.setRequestProperty(HEADER_COOKIES, cookies)
            }
            urlConnection.requestMethod = HEAD_METHOD
            val responseCode = urlConnection.responseCode
            // Any 2xx or 3xx status counts as reachable on this path.
            getResult = responseCode in 200..399
        } catch (e: IOException) {
            Logger.e(
                "Utils",
                "Failed to use HttpURLConnection to check url $urlString access: ${e.message}"
            )
            e.printStackTrace()
        }
        // The connection is always disconnected once it was opened. Only a positive result returns
        // here; a failed or erroring check goes on to the OkHttp attempt.
        urlConnection?.let {
            it.disconnect()
            if (getResult) {
                return true
            }
        }
        try {
            val request = Request.Builder()
                .url(urlString)
                .head()
                .build()

            // The HEAD request is rebuilt as a GET before the call is made, and no cookie header
            // is added on this path.
            val call = getNewHttpClient().newCall(request.newBuilder().get().build())
            val response = suspendCancellableCoroutine<Response> { continuation ->
                val callback = ContinuationCallback(call, continuation)
                // The call is enqueued asynchronously, and the same callback object is registered
                // to run when the coroutine is cancelled.
                call.enqueue(callback)
                continuation.invokeOnCancellation(callback)
            }
            // use closes the response body. OkHttp's isSuccessful accepts only 2xx, which is
            // stricter than the first path.
            return response.use { it.isSuccessful }
        } catch (e: Exception) {
            Logger.e(
                "Utils",
                "Failed to use OkHttp3 client to check url $urlString access: ${e.message}"
            )
        }

        return false
    }

    fun getNewHttpClient(): OkHttpClient {
        // Each call builds a fresh client that follows redirects, has no cache and allows 5
        // seconds for each of connect, write and read.
        val client = OkHttpClient.Builder()
            .followRedirects(true)
            .followSslRedirects(true)
            .retryOnConnectionFailure(true)
            .cache(null)
            .connectTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
        return enableTls12OnPreLollipop(client).build()
    }

    fun enableTls12OnPreLollipop(client: OkHttpClient.Builder): OkHttpClient.Builder {
        // Only devices below API level 22 get the TLS 1.2 socket factory and connection specs. The
        // builder is returned as is on newer devices or when setup throws.
        if (Build.VERSION.SDK_INT < 22) {
            try {
                val sc = SSLContext.getInstance("TLSv1.2")
                sc.init(null, null, null)
                @Suppress("DEPRECATION_ERROR") client.sslSocketFactory(Tls12SocketFactory(sc.socketFactory))
                val cs: ConnectionSpec =
                    ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build()
                val specs = arrayListOf<ConnectionSpec>()
                specs.add(cs)
                // Specs are listed from strictest to weakest: TLS 1.2 only, then compatible TLS,
                // then plain HTTP.
                specs.add(ConnectionSpec.COMPATIBLE_TLS)
                specs.add(ConnectionSpec.CLEARTEXT)
                client.connectionSpecs(specs)
            } catch (exception: Exception) {
                Logger.e(
                    "Http client",
                    "Failed to enableTls12OnPreLollipop"
                )
            }
        }
        return client
    }

    fun encodeBase64(string: String): String {
        val valueEnc = string.toByteArray(Charset.forName("UTF-8"))
        // Base64.DEFAULT wraps lines every 76 characters and ends with a newline; callers needing
        // a single line must strip those.
        return Base64.encodeToString(valueEnc, Base64.DEFAULT)
    }

    fun hashSHA256(plaintext: String?): String {
        if (plaintext == null) {
            return ""
        }
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            val bytes = digest.digest(plaintext.toByteArray(charset("UTF-8")))
            val hexString = StringBuilder()
            for (aByte in bytes) {
                // Masking with 0xff gives the unsigned byte value, and single digits are
                // zero-padded, so 0x0a becomes "0a" and the digest is 64 hex characters.
                val hex = Integer.toHexString(0xff and aByte.toInt())
                if (hex.length == 1) hexString.append('0')
                hexString.append(hex)
            }
            hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            ""
        } catch (ignored: UnsupportedEncodingException) {
            ""
        }
    }

    fun hasGameMultiGameSupport(gameInfo: LobbyGameInfo?): Boolean {
        // Matches any non-empty category that contains "multi_games" in any letter case, such as
        // "Multi_Games_Live". A null game or category list gives false.
        return gameInfo != null && gameInfo.categories != null && gameInfo.categories.any {
            if (!TextUtils.isEmpty(it)) {
                it.lowercase(Locale.ROOT).contains(
                    MULTI_GAMES
                )
            } else {
                false
            }
        }
    }

    @JvmStatic
    fun equals(a: Any?, b: Any): Boolean {
        // b is non-null, so identity, or a non-null a that equals b, decides the result.
        return a === b || a != null && a == b
    }
}
