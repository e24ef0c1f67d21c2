package com.bralevo.middle.configmanager

import com.bralevo.middle.cookie.Cookies
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.ContinuationCallback
import com.bralevo.utils.Utils

import java.io.FileNotFoundException
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import okhttp3.Call
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The online implementation for [FilesLoader].
 *
 * @param cache The local cache for remote data.
 * @param cookies The implementation of [Cookies] to be used with the [CookieJar]
 * that is set for [OkHttpClient].
 * @param okHttpClient The base [OkHttpClient] the internal clients are derived from.
 */
internal class OnlineFilesLoaderImpl(
    private val cache: FileCache, cookies: Cookies, okHttpClient: OkHttpClient) : FilesLoader()
{
    private val headerLastModified = "last-modified"

    /**
     * Timeouts are in seconds. HEAD gets the shorter one since it carries no body.
     */
    private val headRequestTimeout = 5
    private val getRequestTimeout = 10

    private val getRequestsClient = createClient(okHttpClient, cookies, getRequestTimeout)
    private val headRequestsClient = createClient(okHttpClient, cookies, headRequestTimeout)

    /**
     * Creates a new [OkHttpClient] from [okHttpClient] with workaround for TLS update, the given
     * connect and read timeout in seconds and a [CookieJar] backed by [cookies].
     *
     * @return The configured instance of [OkHttpClient].
     */
    private fun createClient(okHttpClient: OkHttpClient, cookies: Cookies, timeout: Int): OkHttpClient
    {
        val builder = okHttpClient.newBuilder()
            .connectTimeout(timeout.toLong(), TimeUnit.SECONDS)
            .readTimeout(timeout.toLong(), TimeUnit.SECONDS)
            .cookieJar(object : CookieJar {
                override fun saveFromResponse(url: HttpUrl, cookieList: List<Cookie>) {
                    cookieList.forEach { cookies.addCookie(url.toString(), it.toString()) }
                }

                override fun loadForRequest(url: HttpUrl): List<Cookie> =
                    mutableListOf<Cookie?>().also { cookies.appendUrlCookiesToList(url, it) }.filterNotNull()
            })

        // This is applied after timeouts and the cookie jar are set, and before build, so the
        // built client includes it.
        Utils.enableTls12OnPreLollipop(builder)

        return builder.build()
    }

    /**
     * Builds a request to the specified [url], executes it using GET verb and parses response
     * for HTTP status code.
     *
     * @param url The URL to get the file.
     * @return The actual content of the file.
     *
     * @throws FileNotFoundException If HTTP status code is 404.
     * @throws IOException If the request failed or the response has no body.
     */
    private suspend fun doGetContent(url: String): String? {
        // Validate url.
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        val call = getRequestsClient.newCall(request)
        val response = suspendCancellableCoroutine<Response> { continuation ->
            val callback = ContinuationCallback(call, continuation)
            call.enqueue(callback)
            // Coroutine cancellation is passed to the callback, which holds the call.
            continuation.invokeOnCancellation(callback)
        }

        val lastModified = response.headers.getDate(headerLastModified)

        // The body must be read before close, because a closed response cannot be read.
        val responseString = response.body?.string()
        response.close()

        // 404 is checked before isSuccessful so that it becomes FileNotFoundException rather than
        // the generic IOException.
        when {
            response.code == 404 -> {
                throw FileNotFoundException("File not found: $url")
            }
            // A null body counts as a failure, but an empty string is returned as valid content.
            !response.isSuccessful || responseString == null -> {
                throw IOException("Failed to load file: $url")
            }
            else -> {
                // The file is reported as loaded only when the server sent a last-modified date.
                lastModified?.let {
                    notifyFileLoaded(url, it, responseString)
                }

                return responseString
            }
        }
    }

    /**
     * Builds a request to the specified [url], executes it using HEAD verb and parses response
     * for HTTP status code and last-modified header.
     *
     * @param url The URL to get the file info.
     * @return The last modified date of the file.
     *
     * @throws FileNotFoundException If HTTP status code is 404.
     */
    private suspend fun doHeadDate(url: String): Date? {
        // Validate url.
        val request = Request.Builder()
            .url(url)
            .head()
            .build()
        val call = headRequestsClient.newCall(request)
        val response = suspendCancellableCoroutine<Response> { continuation ->
            val callback = ContinuationCallback(call, continuation)
            call.enqueue(callback)
            continuation.invokeOnCancellation(callback)
        }

        val lastModified = response.headers.getDate(headerLastModified)
        response.close()

        // Statuses other than 404, including server errors, are not treated as failures here. They
        // return whatever date the header held, possibly null.
        when {
            response.code == 404 -> {
                throw FileNotFoundException("File not found: $url")
            }
            else -> {
                return lastModified
            }
        }
    }

    override suspend fun loadFile(url: String): String? = withContext(Dispatchers.IO) {
        // contains returns the cached last-modified date, or null when the URL is not cached; only
        // a cached file costs an extra HEAD request.
        val cachedLastModified = cache.contains(url)

        val head = cachedLastModified?.let {
            doHeadDate(url)
        }

        // The cache wins only when both dates exist and the cached one is not older. A missing
        // server date or a HEAD date that is newer falls through to a full GET.
        return@withContext if (cachedLastModified != null && head != null &&
                cachedLastModified >= head) {
            cache.load(url).content
        } else {
            val content = doGetContent(url)

            Logger.l { "File downloaded successfully: $url" }

            content
        }
    }
}
